/*
 * Builds an EpsilonGreedyDecreasing strategy from a parameter block, requiring the number of
 * actions and taking epsilon as an integer.
 */
package simulator.adaptive.strategy;

import java.util.logging.Level;

import org.dormelix.SimSystem;
import org.dormelix.core.parameters.ParameterBlock;

import simulator.adaptive.strategy.plugintype.SelectionStrategyFactory;

public class EpsilonGreedyDecreasingFactory extends SelectionStrategyFactory {

  /**
   * Standard serial version UID.
   */
  private static final long serialVersionUID = -5798596907496299927L;

  public static final String EPSILON = "epsilon";

  @Override
  public ISelectionStrategy create(ParameterBlock parameters) {

    // A missing action count is reported and ends creation with an exception.
    Integer num = (Integer) parameters.getSubBlockValue(NUM_OF_ACTIONS);
    if (num == null) {
      String errorMessage =
          "The selection strategy could not be created because the number of "
              + "actions is missing!";
      SimSystem.report(Level.INFO, errorMessage);
      throw new RuntimeException(errorMessage);
    }

    // Epsilon must be stored as an Integer; when absent it becomes 5, so a state is always
    // explored randomly until it has more than 5 recorded selections.
    Integer epsilon = (Integer) parameters.getSubBlockValue(EPSILON);
    if (epsilon == null) {
      SimSystem.report(Level.INFO,
          "No epsilon found for the epsilon greedy strategy. Thus set epsilon = 0.1");
      epsilon = 5;
    }

    return new EpsilonGreedyDecreasing(num.intValue(), epsilon.intValue());
  }

}
