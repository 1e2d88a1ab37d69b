package simulator.adaptive.strategy;

import java.util.logging.Level;

import org.dormelix.SimSystem;
import org.dormelix.core.parameters.ParameterBlock;

import simulator.adaptive.strategy.plugintype.SelectionStrategyFactory;

/**
 * Factory for {@link EpsilonGreedySelection}s.
 * 
 */
public class EpsilonGreedySelectionFactory extends SelectionStrategyFactory {

  /**
   * Standard serial version UID.
   */
  private static final long serialVersionUID = 6164153946111122547L;

  /**
   * Name of the parameter specifying epsilon.
   */
  public static final String EPSILON = "epsilon";

  @Override
  public AbstractSelectionStrategy create(ParameterBlock parameters) {

    // Without the number of actions, no strategy is built. The error is reported and thrown.
    Integer num = (Integer) parameters.getSubBlockValue(NUM_OF_ACTIONS);
    if (num == null) {
      String errorMessage =
          "The selection strategy could not be created because the number of "
              + "actions is missing!";
      SimSystem.report(Level.INFO, errorMessage);
      throw new RuntimeException(errorMessage);
    }

    // The epsilon sub-block is read as a Double (another number or its text is converted). A
    // missing epsilon defaults to 0.1, a one-in-ten chance of a random action.
    Double epsilon = parameters.getSubBlockValueAs(EPSILON, Double.class);
    if (epsilon == null) {
      SimSystem.report(Level.INFO,
          "No epsilon found for the epsilon greedy strategy. Thus set epsilon = 0.1");
      epsilon = 0.1;
    }

    return new EpsilonGreedySelection(num.intValue(), epsilon.doubleValue());

  }

}
