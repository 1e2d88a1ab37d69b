package simulator.adaptive.strategy;

import java.util.List;

import org.dormelix.SimSystem;
import org.dormelix.core.math.random.generators.IRandom;

import simulator.adaptive.State;
import simulator.adaptive.valuefunction.IValueFunction;

/**
 * Simple epsilon greedy selection. A uniformly distributed random option is selected with probability epsilon.
 * Otherwise the decision with the highest expected value is taken.
 * 
 * 
 */
public class EpsilonGreedySelection extends AbstractSelectionStrategy {

  /**
   * Random number generator.
   */
  protected IRandom random = SimSystem.getRNGGenerator().getNextRNG();

  /**
   * epsilon specifying the probability of taking a random option.
   */
  protected double epsilon;

  /**
   * Constructor of an epsilon greedy strategy. This constructor takes also the probability epsilon indicating how
   * often a random option is selected.
   * 
   * @param number
   *          number of options
   * @param epsilon
   *          probability of selecting a random option
   */
  public EpsilonGreedySelection(final int number, double epsilon) {
    super(number);
    this.epsilon = epsilon;

  }

  @Override
  public Integer nextAction(State state,
      IValueFunction actionValueFunction) {

    // The greedy branch is taken when the draw is at least epsilon. With epsilon 0.1, about nine
    // of ten calls pick the highest value.
    if (new Double(random.nextDouble()).compareTo(new Double(epsilon)) >= 0) {

      List<Double> values = actionValueFunction.getValuesOfState(state);

      synchronized (actionValueFunction) {

        // if no values exist, select randomly
        if (values == null) {
          // A state never recorded has no values, so each of the numOfActions actions is equally
          // likely.
          return random.nextInt(numOfActions);
        }

        int index = 0;
        // Index 0 is the starting candidate. Later infinite or NaN values are skipped, and on ties
        // the lower index wins.
        for (int i = 1; i < values.size(); i++) {
          if (!Double.isInfinite(values.get(i)) && !Double.isNaN(values.get(i))
              && values.get(i).compareTo(values.get(index)) > 0) {
            index = i;
          }
        }
        return index;
      }
    } else {
      return random.nextInt(numOfActions);
    }

  }

}
