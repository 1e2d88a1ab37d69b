package guise.problemsolver.configuration.processor;

import guise.problemsolver.configuration.processor.plugintype.ProcessorConfiguratorFactory;

import org.dormelix.core.parameters.ParameterBlock;
import org.dormelix.core.parameters.ParameterBlocks;

/**
 * Creates a {@link FixedProcessorConfigurator} for the processor configuration in the sub-block
 * {@link #PROCESSOR_PARAMETERS} (an empty one if there is none). Chosen only by name.
 */
public class FixedProcessorConfiguratorFactory extends ProcessorConfiguratorFactory {

  private static final long serialVersionUID = -5683524418612998312L;

  public static final String PROCESSOR_PARAMETERS = "processorParameters";

  @Override
  public IProcessorConfigurator<?> create(ParameterBlock params) {
    return new FixedProcessorConfigurator(
        ParameterBlocks.getSBOrDefault(params, PROCESSOR_PARAMETERS, new ParameterBlock()));
  }

  @Override
  public int supportsParameters(ParameterBlock parameters) {
    // Rates every parameter block 0, so this factory is used only when named.
    return 0;
  }
}
