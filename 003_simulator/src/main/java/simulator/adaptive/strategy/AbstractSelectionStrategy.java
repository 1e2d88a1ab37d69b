package simulator.adaptive.strategy;

/**
 * Abstract base class for selection strategies.
 * 
 */
public abstract class AbstractSelectionStrategy implements ISelectionStrategy {

  /**
   * Number of actions to choose from.
   */
  protected final int numOfActions;

  /**
   * for a new selection strategy, save the number of possible actions to choose from.
   * 
   * @param number
   *          number of possible actions
   */
  public AbstractSelectionStrategy(final int number) {
    // Subclasses draw random actions from the range 0 to numOfActions - 1, so this count must be
    // positive for them.
    numOfActions = number;
  }

}
