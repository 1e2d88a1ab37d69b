package simulator.adaptive.strategy;

import java.util.List;
import java.util.logging.Level;

import org.dormelix.SimSystem;
import org.dormelix.core.parameters.ParameterBlock;

import simulator.adaptive.strategy.plugintype.SelectionStrategyFactory;

/**
 * Factory for obtaining a strategy always choosing the action based on the given list.
 * 
 */
public class StaticSelectionFactory extends SelectionStrategyFactory {

  /**
   * Standard serial version UID.
   */
  private static final long serialVersionUID = -8972905750261783860L;

  /**
   * Name of the parameter specifying the sequence on which the selection is based on.
   */
  public static final String SEQUENCE = "sequence";

  @Override
  public AbstractSelectionStrategy create(ParameterBlock parameters) {
    // The sequence sub-block must hold a list of action indices. The cast is unchecked, so wrong
    // element types surface only when elements are read as Integer.
    List<Integer> sequence = (List<Integer>) parameters.getSubBlockValue(SEQUENCE);

    // No number of actions is read here, because this strategy depends only on the sequence.
    if (sequence == null) {
      String errorMessage =
          "The static selection strategy could not be created because the list "
              + "of decisions is missing!";
      SimSystem.report(Level.INFO, errorMessage);
      throw new RuntimeException(errorMessage);
    }

    return new StaticSelection(sequence);
  }

}
