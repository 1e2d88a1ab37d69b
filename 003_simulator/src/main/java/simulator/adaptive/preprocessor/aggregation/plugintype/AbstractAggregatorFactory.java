package simulator.adaptive.preprocessor.aggregation.plugintype;

import org.dormelix.core.factories.AbstractFactory;

/**
 * Plug-in type of the state aggregators.
 */
public class AbstractAggregatorFactory extends AbstractFactory<AggregatorFactory> {

  /**
   * AdaptivePreprocessorFactory passes this class to the registry to pick an aggregator factory.
   */
  private static final long serialVersionUID = 6193064616580834707L;
}
