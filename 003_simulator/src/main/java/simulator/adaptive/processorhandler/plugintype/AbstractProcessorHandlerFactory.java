package simulator.adaptive.processorhandler.plugintype;

import org.dormelix.core.factories.AbstractFactory;

/**
 * Plug-in type of the processor handlers.
 */
public class AbstractProcessorHandlerFactory extends AbstractFactory<ProcessorHandlerFactory> {

  /**
   * Kept fixed so that serialized instances stay readable after compatible changes.
   */
  private static final long serialVersionUID = -1083683040001226393L;
}
