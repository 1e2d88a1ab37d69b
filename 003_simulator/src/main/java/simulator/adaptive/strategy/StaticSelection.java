package simulator.adaptive.strategy;

import java.util.List;

import simulator.adaptive.State;
import simulator.adaptive.valuefunction.IValueFunction;

/**
 * A static selection just selects the actions based on a static (and not adapted) sequence.
 * 
 */
public class StaticSelection extends AbstractSelectionStrategy {

  /**
   * The sequence on which this selection strategy is based on.
   */
  protected List<Integer> sequence;

  /**
   * Index of next action to select.
   */
  protected int i = 0;

  /**
   * Creates a new static sequence which is just based on the actions given by the sequence.
   * 
   * @param sequence
   *          sequence to decide for
   */
  public StaticSelection(List<Integer> sequence) {
    super(0); // is never used

    // The list is kept by reference. An empty sequence makes nextAction throw on the modulo by
    // zero.
    this.sequence = sequence;
  }

  @Override
  public Integer nextAction(State state,
      IValueFunction actionValueFunction) {

    // continue over list if necessary
    if (i >= sequence.size()) {
      // Wraps around: with a sequence of length 3, calls return elements 0, 1, 2, 0, 1 and so on.
      // State and value function are ignored.
      i %= sequence.size();
    }
    return sequence.get(i++);
  }
}
