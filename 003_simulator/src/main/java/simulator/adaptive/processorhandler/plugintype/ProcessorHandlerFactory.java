/*
 * Abstract base that the processor handler factories extend; each subclass turns a parameter block
 * into an IProcessorHandler.
 */
package simulator.adaptive.processorhandler.plugintype;

import org.dormelix.core.factories.Factory;
import org.dormelix.core.parameters.ParameterBlock;

import simulator.adaptive.processorhandler.IProcessorHandler;

/**
 * Base of the processor handler factories.
 */
public abstract class ProcessorHandlerFactory extends Factory<IProcessorHandler> {

  private static final long serialVersionUID = 8880407040719473417L;

  /**
   * Redeclared abstract, so every concrete handler factory must supply its own construction.
   */
  @Override
  public abstract IProcessorHandler create(ParameterBlock parameters);
}
