package guise.problemsolver.analysis.singlerun.steppredictor.plugintype;

import guise.problemsolver.analysis.singlerun.steppredictor.IRequiredStepPredictor;

import org.dormelix.core.factories.Factory;

/**
 * abstract base class for all required step predictor factory classes.
 **/
public abstract class RequiredStepPredictorFactory
    extends Factory<IRequiredStepPredictor<?, ?>> {

  /** serial version uid. **/
  private static final long serialVersionUID = -8552614596174110729L;

}
