package simulator.adaptive.preprocessor.aggregation;

import simulator.adaptive.State;

/**
 * Combines several states into one.
 */
public interface IAggregator {

  void addState(State state);

  /** @return the combination of the states added since the last {@link #clear()} */
  State getAggregatedState();

  /**
   * Forgets all added states, so the next aggregation starts from none.
   */
  void clear();
}
