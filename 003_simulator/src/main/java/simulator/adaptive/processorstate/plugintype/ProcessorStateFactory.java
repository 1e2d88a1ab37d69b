package simulator.adaptive.processorstate.plugintype;

import org.dormelix.core.factories.Factory;
import org.dormelix.core.factories.IParameterFilterFactory;
import org.dormelix.core.parameters.ParameterBlock;
import org.dormelix.core.processor.ProcessorState;

/**
 * Creates the processor state that all processors of an adaptive run share. Its
 * {@link #supportsParameters(ParameterBlock)} is asked with a block whose value is a processor
 * factory: greater than 0 if the state suits that factory's processors.
 */
public abstract class ProcessorStateFactory extends Factory<ProcessorState> implements
    IParameterFilterFactory {

  private static final long serialVersionUID = 7216049187000436950L;

  @Override
  public abstract ProcessorState create(ParameterBlock parameters);

  /**
   * Required by IParameterFilterFactory. A result of 0 or less marks the processor factory's
   * processors as unsuited to this state.
   */
  @Override
  public abstract int supportsParameters(ParameterBlock parameters);
}
