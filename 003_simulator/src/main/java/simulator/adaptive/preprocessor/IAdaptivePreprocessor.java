package simulator.adaptive.preprocessor;

import simulator.adaptive.State;

/**
 * Turns the states observed during a batch (one per step) into the state the next choice is
 * based on.
 */
public interface IAdaptivePreprocessor {

  /** Adds the state observed after a step. */
  void addState(State state);

  /** @return the state made from the states added since the last {@link #clear()} */
  State preprocess();

  /** Forgets the added states. */
  void clear();
}
