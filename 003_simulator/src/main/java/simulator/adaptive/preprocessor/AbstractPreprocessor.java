package simulator.adaptive.preprocessor;

import simulator.adaptive.preprocessor.aggregation.IAggregator;

/**
 * A preprocessor working on what its aggregator makes of the added states.
 */
public abstract class AbstractPreprocessor implements IAdaptivePreprocessor {

  /**
   * Fixed for the preprocessor's lifetime; subclasses reach it only through getAggregator.
   */
  private final IAggregator aggregator;

  public AbstractPreprocessor(IAggregator aggregator) {
    this.aggregator = aggregator;
  }

  protected IAggregator getAggregator() {
    return aggregator;
  }
}
