/*
 * Factory registry type whose entries are reaction execution factories; it adds only a
 * serialization id.
 */
package simulator.mlrules.population.revised.reaction.execution.plugintype;

import org.dormelix.core.factories.AbstractFactory;

public class AbstractReactionExecutionFactory extends AbstractFactory<ReactionExecutionFactory> {

  private static final long serialVersionUID = -4470862532451012447L;
}
