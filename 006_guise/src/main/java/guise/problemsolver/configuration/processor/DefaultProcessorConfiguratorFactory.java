/*
 * Supplies a DefaultProcessorConfigurator for any parameter block and reports a fixed support
 * score.
 */
package guise.problemsolver.configuration.processor;

import guise.problemsolver.configuration.processor.plugintype.ProcessorConfiguratorFactory;

import org.dormelix.core.parameters.ParameterBlock;

public class DefaultProcessorConfiguratorFactory extends ProcessorConfiguratorFactory {

  /**
   * Serial version UID.
   */
  private static final long serialVersionUID = -3823285431488666121L;

  /**
   * The params argument is ignored, and every call returns a new configurator instance.
   */
  @Override
  public IProcessorConfigurator<?> create(ParameterBlock params) {
    return new DefaultProcessorConfigurator();
  }
  
  /**
   * Returns 1 whatever block is passed, including null.
   */
  @Override
  public int supportsParameters(ParameterBlock parameters) {
    return 1;
  }
}
