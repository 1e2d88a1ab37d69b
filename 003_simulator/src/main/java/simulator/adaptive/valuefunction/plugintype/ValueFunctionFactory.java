/*
 * Abstract base that the value function factories extend; each subclass turns a parameter block
 * into an IValueFunction.
 */
package simulator.adaptive.valuefunction.plugintype;

import org.dormelix.core.factories.Factory;
import org.dormelix.core.parameters.ParameterBlock;

import simulator.adaptive.valuefunction.IValueFunction;

/**
 * Base of the value function factories.
 */
public abstract class ValueFunctionFactory extends Factory<IValueFunction> {

  private static final long serialVersionUID = -1602446380766985519L;

  /**
   * Redeclared abstract, so every concrete value function factory must supply its own
   * construction.
   */
  @Override
  public abstract IValueFunction create(ParameterBlock parameters);
}
