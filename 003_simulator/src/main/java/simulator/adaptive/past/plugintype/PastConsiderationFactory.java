/*
 * Abstract base that the past consideration factories extend; each subclass turns a parameter
 * block into an IPastConsideration.
 */
package simulator.adaptive.past.plugintype;

import org.dormelix.core.factories.Factory;
import org.dormelix.core.parameters.ParameterBlock;

import simulator.adaptive.past.IPastConsideration;

/**
 * Base of the past consideration factories.
 */
public abstract class PastConsiderationFactory extends Factory<IPastConsideration> {

  private static final long serialVersionUID = 3520391860402711165L;

  /**
   * Redeclared abstract, so every concrete factory must supply its own construction.
   */
  @Override
  public abstract IPastConsideration create(ParameterBlock parameters);
}
