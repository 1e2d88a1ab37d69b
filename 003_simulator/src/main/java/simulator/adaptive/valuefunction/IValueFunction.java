package simulator.adaptive.valuefunction;

import java.util.List;

import org.dormelix.core.factories.IContext;
import org.dormelix.core.parameters.ParameterBlock;

import simulator.adaptive.State;

/**
 * 
 * A value function stores the expected costs (rewards) for the different options for a given state of the simulation.
 * 
 */
public interface IValueFunction {

  /**
   * Add an observation of the process, i.e. {@link State} transition and corresponding actions to the
   * value function. This observation is associated to a specific context.
   * 
   * @param startState
   *          the start state
   * @param action
   *          the action that has been performed
   * @param reward
   *          the reward (benefit / cost) that has been obtained
   * @param context
   *          context of the process to which the entry is a adding
   */
  public void addEntry(State startState, int action, Double reward,
      IContext context);

  /**
   * Add the final observation of the process, i.e. the termination state was assumed.
   * 
   * @param lastState
   *          the last state of the concrete context
   * @param lastAction
   *          the last action that has been performed
   * @param reward
   *          the final reward (benefit / cost) that has been obtained
   * @param context
   *          context of the process
   */
  public void addLastEntry(State lastState, Integer lastAction, Double reward,
      IContext context);

  /**
   * The values of all actions stored for a state.
   * 
   * @param state
   *          state of a particular context that has provided the state
   * @return values of the actions, or null if there is no data for the state
   */
  public List<Double> getValuesOfState(State state);

  /**
   * States how often each action has already been tried for a given state.
   * 
   * @param state
   *          state of a particular context that has provided the state
   * @return number of selections per action, or null if there is no data for the state
   */
  public List<Integer> getNumbersOfState(State state);

  /**
   * Get the value stored for a specific state-action pair. If there exists no such value yet, null is returned.
   * 
   * @param state
   *          state of a particular context that has provided the state
   * @param action
   *          action of a particular context that was select
   */
  public Double getValueOfStateActionPair(State state, int action);

  /**
   * Store all available options the decision maker can select from.
   * 
   * @param options
   *          properties of available options
   */
  public void setOptions(List<ParameterBlock> options);

  /**
   * Return all options the decision maker can select from.
   * 
   * @return the actions to select from
   */
  public List<ParameterBlock> getOptions();

  /**
   * Save the data of the value function.
   * 
   * @param fileName
   *          file to save the data to (without _options and without _data)
   */
  public void save(String fileName);

  /**
   * Read the data of the value function. Existing data is discarded before reading.
   * 
   * @param fileName
   *          file to read the data from (without _options and without _data)
   */
  public void read(String fileName);

  /**
   * Remove all data object of a given context key. This method can be called if the simulation is finished.
   * 
   * @param context
   *          to remove
   */
  public void removeContextData(IContext context);

}
