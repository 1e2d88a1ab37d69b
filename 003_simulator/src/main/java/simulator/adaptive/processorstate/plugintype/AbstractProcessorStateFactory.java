package simulator.adaptive.processorstate.plugintype;

import org.dormelix.core.factories.AbstractFactory;

/**
 * Plug-in type of the processor state factories.
 */
public class AbstractProcessorStateFactory extends AbstractFactory<ProcessorStateFactory> {

  /**
   * Kept fixed so that serialized instances stay readable after compatible changes.
   */
  private static final long serialVersionUID = -4430447712934021829L;
}
