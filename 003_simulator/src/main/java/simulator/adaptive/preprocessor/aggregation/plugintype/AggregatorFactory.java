/*
 * Abstract base that the state aggregator factories extend; each subclass turns a parameter block
 * into an IAggregator.
 */
package simulator.adaptive.preprocessor.aggregation.plugintype;

import org.dormelix.core.factories.Factory;
import org.dormelix.core.parameters.ParameterBlock;

import simulator.adaptive.preprocessor.aggregation.IAggregator;

/**
 * Base of the aggregator factories.
 */
public abstract class AggregatorFactory extends Factory<IAggregator> {

  private static final long serialVersionUID = -7140930047337185032L;

  /**
   * Redeclared abstract, so every concrete aggregator factory must supply its own construction.
   */
  @Override
  public abstract IAggregator create(ParameterBlock parameters);
}
