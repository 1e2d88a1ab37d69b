package simulator.adaptive.valuefunction.plugintype;

import org.dormelix.core.factories.AbstractFactory;

/**
 * Plug-in type of the value functions.
 */
public class AbstractValueFunctionFactory extends AbstractFactory<ValueFunctionFactory> {

  /**
   * Kept fixed so that serialized instances stay readable after compatible changes.
   */
  private static final long serialVersionUID = -2921006393213981367L;
}
