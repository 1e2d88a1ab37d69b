package guise.problemsolver.analysis.singlerun.steppredictor;

import guise.problemsolver.analysis.singlerun.steppredictor.plugintype.RequiredStepPredictorFactory;

import org.dormelix.core.parameters.ParameterBlock;
import org.dormelix.core.parameters.ParameterBlocks;

/**
 * constant (i. e. predetermined) step predictor factory.
 **/
public class ConstantStepPredictorFactory extends RequiredStepPredictorFactory {

  /** serial version uid. **/
  private static final long serialVersionUID = 849599854190564432L;

  /** parameter name for the hard-coded predicted run count. **/
  public static final String PREDICTED_COUNT = "predictedCount";

  @Override
  public IRequiredStepPredictor<?, ?> create(final ParameterBlock parameters) {
    // The parameter must be set and hold an Integer: the null default cannot be unboxed into an
    // int.
    int predictedCount =
        (Integer) ParameterBlocks.getSubBlockValueOrDefault(parameters,
            ConstantStepPredictorFactory.PREDICTED_COUNT, null);
    return new ConstantStepPredictor(predictedCount);
  }

}
