package simulator.mlrules.population.revised.processor.ssa.adaptive.preprocessor;

import java.util.logging.Level;

import org.dormelix.SimSystem;
import org.dormelix.core.parameters.ParameterBlock;

import simulator.adaptive.preprocessor.IAdaptivePreprocessor;
import simulator.adaptive.preprocessor.aggregation.IAggregator;
import simulator.adaptive.preprocessor.plugintype.AdaptivePreprocessorFactory;
import simulator.mlrules.population.revised.processor.ssa.MLRulesRevisedPopulationProcessorFactory;

/**
 * The factory for the {@link MLRulesRevisedAdaptivePreprocessor}.
 */
public class MLRulesRevisedAdaptivePreprocessorFactory extends AdaptivePreprocessorFactory {

  /**
   * Serial Version UID.
   */
  private static final long serialVersionUID = 1827501999760510023L;

  /**
   * Parameter key of the discretization number used for the preprocessing.
   */
  public static final String DISC_NUMBER = "discNumber";

  /**
   * Parameter key of the discretization number of the percentage attributes used for the preprocessing.
   */
  public static final String PERC_NUMBER = "percNumber";

  /**
   * Default value for the discretization number.
   */
  private static final int DEF_DISC_NUM = 20;

  /**
   * Default value for the discretization number of percentage attributes.
   */
  private static final int DEF_PERC_NUM = 5;

  @Override
  public IAdaptivePreprocessor create(ParameterBlock parameters) {

    Integer discNumber = (Integer) parameters.getSubBlockValue(DISC_NUMBER);

    // A missing discNumber falls back to 20. The reported text repeats the constant's value and
    // must change along with it.
    if (discNumber == null) {

      SimSystem.report(Level.INFO, "No disc number given for the "
          + "preprocessor. Thus set the value to 20.");

      discNumber = DEF_DISC_NUM;

    }

    Integer percNumber = (Integer) parameters.getSubBlockValue(PERC_NUMBER);

    // A missing percNumber falls back to 5. The reported text repeats the constant's value.
    if (percNumber == null) {

      SimSystem.report(Level.INFO, "No perc number given for the "
          + "preprocessor. Thus set the value to 5.");

      percNumber = DEF_PERC_NUM;

    }

    IAggregator aggregator =
        getAggregator(parameters.getSubBlock("aggregator"));

    return new MLRulesRevisedAdaptivePreprocessor(aggregator, discNumber,
        percNumber);

  }

  /**
   * This method checks if the parameter value is a {@link MLRulesRevisedPopulationProcessorFactory}.
   */
  @Override
  public int supportsParameters(ParameterBlock parameters) {
    // Returns 1 only for the revised population processor factory and 0 for every other value.
    if (parameters.getValue() instanceof MLRulesRevisedPopulationProcessorFactory) {
      return 1;
    }
    return 0;
  }
}
