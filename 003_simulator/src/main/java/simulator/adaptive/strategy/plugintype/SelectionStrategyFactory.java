package simulator.adaptive.strategy.plugintype;

import org.dormelix.core.factories.Factory;

import simulator.adaptive.strategy.ISelectionStrategy;

/**
 * Base of the selection strategy factories. NUM_OF_ACTIONS names the shared action-count
 * parameter.
 */
public abstract class SelectionStrategyFactory extends Factory<ISelectionStrategy> {

  /**
   * Standard serial version UID.
   */
  private static final long serialVersionUID = 6819093894275383943L;

  /**
   * Name of the parameter specifying the number of actions.
   */
  public static final String NUM_OF_ACTIONS = "actions";

}
