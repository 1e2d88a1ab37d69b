package simulator.adaptive.strategy;

import java.util.ArrayList;
import java.util.List;

import org.dormelix.core.math.random.generators.IRandom;
import org.dormelix.core.math.random.generators.mersennetwister.MersenneTwisterGeneratorFactory;

import simulator.adaptive.State;
import simulator.adaptive.valuefunction.IValueFunction;

/**
 * Random selection strategy. Options whose value is still zero are preferred; among the candidates each option is
 * selected with equal probability.
 * 
 * 
 */
public class RandomSelection extends AbstractSelectionStrategy {

  /**
   * Random number generator to generate the samples with.
   */
  protected IRandom random = new MersenneTwisterGeneratorFactory().create(System.nanoTime());

  /**
   * Create a new RandomSelection comprising a random number generator.
   * 
   * @param number
   *          number of options
   */
  public RandomSelection(final int number) {
    super(number);
  }

  @Override
  public Integer nextAction(State state,
      IValueFunction actionValueFunction) {

    List<Double> data = actionValueFunction.getValuesOfState(state);

    synchronized (actionValueFunction) {
      List<Integer> zeroIndexes = new ArrayList<>();

      if (data != null) {
        for (int i = 0; i < data.size(); i++) {
          // Double.compare treats -0.0 as different from 0, so only a stored +0.0 counts as an
          // untried action. NaN never matches.
          if (Double.compare(0, data.get(i)) == 0) {
            zeroIndexes.add(i);
          }
        }
      }

      // select randomly if no or all options have been sampled already
      if (zeroIndexes.size() == 0) {
        // This is also reached for a state with no data. Then all numOfActions actions are equally
        // likely.
        return random.nextInt(numOfActions);
      } else {
        // Picks uniformly among the zero-valued actions. With zeros at 1 and 4, each has
        // probability 0.5.
        return zeroIndexes.get(random.nextInt(zeroIndexes.size()));
      }
    }
  }

}
