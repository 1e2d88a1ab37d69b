/*
 * Base type for plugins that build processor configurators from a parameter block; subclasses
 * supply create and the filter method that IParameterFilterFactory requires.
 */
package guise.problemsolver.configuration.processor.plugintype;

import guise.problemsolver.configuration.processor.IProcessorConfigurator;

import org.dormelix.core.factories.Factory;
import org.dormelix.core.factories.IParameterFilterFactory;
import org.dormelix.core.parameters.ParameterBlock;

/**
 * Abstract factory for {@link IProcessorConfigurator}s.
 *
 */
public abstract class ProcessorConfiguratorFactory extends
    Factory<IProcessorConfigurator<?>> implements IParameterFilterFactory {

  /**
   * The serial version UID.
   */
  private static final long serialVersionUID = -7347297092949701895L;

  /**
   * Narrowed to the wildcard configurator type, so each subclass decides the concrete configurator
   * it returns.
   */
  @Override
  public abstract IProcessorConfigurator<?> create(ParameterBlock parameters);

}
