/*
 * Builds a RandomSelection strategy from a parameter block, whose only required entry is the
 * number of actions.
 */
package simulator.adaptive.strategy;

import java.util.logging.Level;

import org.dormelix.SimSystem;
import org.dormelix.core.parameters.ParameterBlock;

import simulator.adaptive.strategy.plugintype.SelectionStrategyFactory;

/**
 * Factory for {@link RandomSelection}s.
 * 
 */
public class RandomSelectionFactory extends SelectionStrategyFactory {

  /**
   * Standard serial version UID.
   */
  private static final long serialVersionUID = -5845912598308314077L;

  @Override
  public AbstractSelectionStrategy create(ParameterBlock parameters) {

    // The action count must be stored as an Integer; if it is missing, the problem is reported and
    // a RuntimeException stops creation.
    Integer num = (Integer) parameters.getSubBlockValue(NUM_OF_ACTIONS);
    if (num == null) {
      String errorMessage =
          "The selection strategy could not be created because the number of "
              + "actions is missing!";
      SimSystem.report(Level.INFO, errorMessage);
      throw new RuntimeException(errorMessage);
    }

    return new RandomSelection(num.intValue());
  }

}
