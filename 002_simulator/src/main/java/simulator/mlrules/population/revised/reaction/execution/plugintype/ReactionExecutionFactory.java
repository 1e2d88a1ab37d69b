/*
 * Abstract base for factories whose product is a reaction execution; it fixes that type and a
 * serialization id.
 */
package simulator.mlrules.population.revised.reaction.execution.plugintype;

import org.dormelix.core.factories.Factory;

import simulator.mlrules.population.revised.reaction.execution.IReactionExecution;

public abstract class ReactionExecutionFactory extends Factory<IReactionExecution> {

  private static final long serialVersionUID = 2409848712232637566L;
}
