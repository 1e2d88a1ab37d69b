/*
 * Plugs the equality-based reaction execution into the factory mechanism: each create call returns
 * a fresh SimpleEqualsReactionExecution and does not read the given parameters.
 */
package simulator.mlrules.population.revised.reaction.execution;

import org.dormelix.core.parameters.ParameterBlock;

import simulator.mlrules.population.revised.reaction.execution.plugintype.ReactionExecutionFactory;

/**
 * Factory for creating new {@link SimpleEqualsReactionExecution}s
 * 
 * 
 */
public class SimpleEqualsReactionExecutionFactory extends
    ReactionExecutionFactory {

  /**
   * Serial version UID
   */
  private static final long serialVersionUID = -7794078545478568970L;

  @Override
  public IReactionExecution create(ParameterBlock parameters) {
    // A new instance per call gives each caller its own effects field, which execute overwrites on
    // every run.
    return new SimpleEqualsReactionExecution();
  }

}
