package simulator.adaptive.valuefunction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.dormelix.core.factories.IContext;
import org.dormelix.core.util.misc.Pair;
import org.dormelix.core.util.misc.Triple;

import simulator.adaptive.State;

/**
 * This class implements the Q-learning valuation method.
 * 
 */
public class QLearning extends AbstractValueFunction {

  /**
   * Discount factor used.
   */
  protected double gamma;

  /**
   * Store data from the last considered observation to be able to calculate the difference. For this, a concrete
   * {@link IContext} is used as key to allow different runs within one data storage.
   */
  protected Map<IContext, Triple<State, Integer, Double>> lastData =
      new HashMap<IContext, Triple<State, Integer, Double>>();

  /**
   * Creates a new value function based on Q-learning.
   * 
   * @param gamma
   *          discount factor
   * @param fileName
   *          if not null, the data is read from this file
   */
  public QLearning(Double gamma, String fileName) {
    // gamma is unboxed here, so null throws. read works because the data field is already
    // initialized. setOptions must be called before the first addEntry.
    this.gamma = gamma;

    if (fileName != null) {
      read(fileName);
    }
  }

  /**
   * Add new information (state-action pair and their reward) to the value function.
   */
  @Override
  public synchronized void addEntry(State state, int action, Double reward,
      IContext context) {

    // The first observation of a context is only stored. Its value is updated one call later, once
    // the following state is known.
    Triple<State, Integer, Double> entry = lastData.get(context);
    if (entry == null) {
      entry = new Triple<State, Integer, Double>(state, action, reward);

      lastData.put(context, entry);

    } else {

      State lastState = entry.getA();
      Integer lastAction = entry.getB();
      Double lastReward = entry.getC();
      double max = 0;

      // With gamma 0 the future term vanishes, so max stays 0 and the new state gets no entry.
      if (new Double(0).equals(gamma)) {
        // do nothing
      } else {
        // An unseen state gets zeroed counts and values, one per option.
        Pair<List<Integer>, List<Double>> entries = data.get(state);
        if (entries == null) {
          List<Double> values = new ArrayList<Double>();
          List<Integer> nums = new ArrayList<Integer>();
          entries = new Pair<List<Integer>, List<Double>>(nums, values);
          for (int i = 0; i < options.size(); i++) {
            values.add(0.0);
            nums.add(0);
          }
          data.put(state, entries);
        }
        // max is the highest stored value of the new state, used as the future estimate.
        max = entries.getSecondValue().get(0);
        for (int i = 1; i < entries.getSecondValue().size(); i++) {
          if (entries.getSecondValue().get(i).compareTo(max) > 0) {
            max = entries.getSecondValue().get(i);
          }
        }
      }

      Pair<List<Integer>, List<Double>> entries = data.get(lastState);
      if (entries == null) {
        List<Double> values = new ArrayList<Double>();
        List<Integer> nums = new ArrayList<Integer>();
        entries = new Pair<List<Integer>, List<Double>>(nums, values);
        for (int i = 0; i < options.size(); i++) {
          values.add(0.0);
          nums.add(0);
        }
        data.put(lastState, entries);
      }
      double oldValue = entries.getSecondValue().get(lastAction);
      // The step size is 1/(n+1). With oldValue 2, count 1, lastReward 1, gamma 0.5 and max 4, the
      // result is 2 + 0.5 * (1 + 2 - 2) = 2.5.
      entries.getSecondValue().set(lastAction,
          oldValue + 1.0 / (entries.getFirstValue().get(lastAction) + 1)
            * (lastReward + gamma * max - oldValue));

      // The count is raised after the update, so the first visit uses step size 1 and replaces the
      // zero value.
      entries.getFirstValue().set(lastAction, entries.getFirstValue().get(lastAction) + 1);

      lastData.put(context, new Triple<State, Integer, Double>(state, action, reward));
    }
  }

  @Override
  public synchronized List<Double> getValuesOfState(State state) {
    if (!data.containsKey(state)) {
      return null;
    }
    // Returns a copy, so callers can read it outside the lock.
    return new ArrayList<Double>(data.get(state).getSecondValue());
  }

  @Override
  public synchronized Double getValueOfStateActionPair(State state, int action) {
    if (!data.containsKey(state)) {
      return null;
    }
    return data.get(state).getSecondValue().get(action);
  }

  @Override
  public synchronized void removeContextData(IContext context) {
    // Drops the pending observation, so an unfinished step of this context is never credited.
    lastData.remove(context);
  }

  @Override
  public synchronized void addLastEntry(
      State lastState, Integer lastAction, Double reward, IContext context) {

    if (lastData.get(context) != null) {
      // do a regular iteration before, because there was an old action and its value
      // was not adjusted regarding the final state as for Q-learning the next state always counts
      // if it is available
      addEntry(lastState, -1, 0.0, context);
    }
    Pair<List<Integer>, List<Double>> entries = data.get(lastState);
    if (entries == null) {
      List<Double> values = new ArrayList<Double>();
      List<Integer> nums = new ArrayList<Integer>();
      entries = new Pair<List<Integer>, List<Double>>(nums, values);
      for (int i = 0; i < options.size(); i++) {
        values.add(0.0);
        nums.add(0);
      }
      data.put(lastState, entries);
    }
    // The final reward has no discounted future term, since the terminal state has no successor.
    double oldValue = entries.getSecondValue().get(lastAction);
    entries
        .getSecondValue()
        .set(lastAction,
            oldValue + 1.0 / (entries.getFirstValue().get(lastAction) + 1) * (reward - oldValue));
    entries.getFirstValue().set(lastAction, entries.getFirstValue().get(lastAction) + 1);

  }

  public Map<State, Pair<List<Integer>, List<Double>>> getData() {
    return data;
  }

  @Override
  public List<Integer> getNumbersOfState(State state) {
    Pair<List<Integer>, List<Double>> entry = data.get(state);
    if (entry != null) {
      // Returns the stored list itself, so later updates show through it.
      return entry.getFirstValue();
    }
    return null;
  }
}
