package simulator.adaptive.strategy.plugintype;

import org.dormelix.core.factories.AbstractFactory;

/**
 * Abstract factory that produces the strategy of how to take decision (this is used to specify the plugin type).
 * 
 */
public class AbstractSelectionStrategyFactory extends
    AbstractFactory<SelectionStrategyFactory> {

  /**
   * The serial version uid.
   */
  private static final long serialVersionUID = 3983742788066204096L;

}
