/*
 * Creates the per-run state for the revised ML-Rules processor. The adaptive ML-Rules factory adds
 * this class's name under "processorState" when the parameters lack that key.
 */
package simulator.mlrules.population.revised.processor.ssa.state;

import org.dormelix.core.parameters.ParameterBlock;
import org.dormelix.core.processor.ProcessorState;

import simulator.adaptive.processorstate.plugintype.ProcessorStateFactory;
import simulator.mlrules.population.revised.processor.ssa.MLRulesRevisedPopulationProcessorFactory;

/**
 * The state factory creating {@link MLRulesRevisedProcessorState}s.
 */
public class MLRulesRevisedProcessorStateFactory extends ProcessorStateFactory {

  /**
   * Serial version UID.
   */
  private static final long serialVersionUID = -4057318575606267727L;

  /**
   * Returns 1 only when the block's value is an MLRulesRevisedPopulationProcessorFactory. A null
   * value yields 0, because instanceof is false for null.
   */
  @Override
  public int supportsParameters(ParameterBlock parameters) {
    if (parameters.getValue() instanceof MLRulesRevisedPopulationProcessorFactory) {
      return 1;
    }

    return 0;
  }

  /**
   * Parameters are ignored, and every call yields a new state with all fields unset.
   */
  @Override
  public ProcessorState create(ParameterBlock parameters) {
    return new MLRulesRevisedProcessorState();
  }
}
