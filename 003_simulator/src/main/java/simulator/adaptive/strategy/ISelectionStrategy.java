package simulator.adaptive.strategy;

import simulator.adaptive.State;
import simulator.adaptive.valuefunction.IValueFunction;

/**
 * The selection strategy specifies how to find the next action to take. To do so, the strategy gets a value function.
 * 
 * 
 */
public interface ISelectionStrategy {

  /**
   * Given a state and a (synchronized) value function, the strategy selects the next action to take.
   * 
   * @param state
   *          current state
   * @param actionValueFunction
   *          value function to base the decision on
   * @return index of the selected action
   */
  public Integer nextAction(State state,
      IValueFunction actionValueFunction);

}
