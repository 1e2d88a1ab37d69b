/*
 * Picks the next action for a state by epsilon-greedy choice whose chance of a random action falls
 * as the state's summed selection counts grow.
 */
package simulator.adaptive.strategy;

import java.util.List;

import org.dormelix.SimSystem;
import org.dormelix.core.math.random.generators.IRandom;

import simulator.adaptive.State;
import simulator.adaptive.valuefunction.IValueFunction;

public class EpsilonGreedyDecreasing extends AbstractSelectionStrategy {

  protected IRandom random = SimSystem.getRNGGenerator().getNextRNG();

  protected int epsilon = 5;

  public EpsilonGreedyDecreasing(int number, int epsilon) {
    super(number);
    this.epsilon = epsilon;
  }

  @Override
  public Integer nextAction(State state, IValueFunction actionValueFunction) {
    int num = 0;

    List<Integer> numbers = actionValueFunction.getNumbersOfState(state);

    synchronized (actionValueFunction) {
      if (numbers != null) {

        for (Integer n : numbers) {
          num += n;
        }

        // the probability of a random choice decreases with the number of observations
        if (new Double(random.nextDouble()).compareTo(new Double((double) epsilon / num)) >= 0) {
          // Greedy branch: with epsilon 5 and 20 recorded selections, this runs with chance 0.75
          // and a random action is taken otherwise.
          List<Double> values = actionValueFunction.getValuesOfState(state);
          int index = 0;
          // Only a strictly larger finite value replaces the current best, so ties keep the lowest
          // index.
          for (int i = 1; i < values.size(); i++) {
            if (!Double.isInfinite(values.get(i)) && !Double.isNaN(values.get(i))
                && values.get(i).compareTo(values.get(index)) > 0) {
              index = i;
            }
          }

          return index;
        }
      }
    }

    return random.nextInt(numOfActions);
  }

}
