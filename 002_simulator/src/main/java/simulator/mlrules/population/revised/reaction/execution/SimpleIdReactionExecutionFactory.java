/*
 * Supplies the id-tracking reaction execution through the factory mechanism; each create call
 * builds a new SimpleIdReactionExecution without reading the parameter block.
 */
package simulator.mlrules.population.revised.reaction.execution;

import org.dormelix.core.parameters.ParameterBlock;

import simulator.mlrules.population.revised.reaction.execution.plugintype.ReactionExecutionFactory;

/**
 * Factory for creating {@link SimpleIdReactionExecution} instances
 * 
 * 
 */
public class SimpleIdReactionExecutionFactory extends
    ReactionExecutionFactory {

  /**
   * Serial version UID
   */
  private static final long serialVersionUID = 3637649430697847863L;

  @Override
  public IReactionExecution create(ParameterBlock parameters) {
    // Each instance owns its own list of id maps, cleared at the start of execute, so separate
    // instances do not share that state.
    return new SimpleIdReactionExecution();
  }
}
