package simulator.adaptive.past;

import simulator.adaptive.State;

/**
 * Makes the state a choice is based on from the preprocessed state of the batch just ended and
 * what happened before.
 */
public interface IPastConsideration {

  /**
   * @param state
   *          the preprocessed state of the batch just ended
   * @param lastAction
   *          the action taken in that batch
   * @return the state to choose the next action in
   */
  State consider(State state, int lastAction);
}
