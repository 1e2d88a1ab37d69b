/*
 * Plugin factory that turns a parameter block into a path-based reaction creator, reading one flag
 * that decides whether propensities are multiplied by the amounts of enclosing compartments.
 */
package simulator.mlrules.population.revised.reaction.creator;

import org.dormelix.core.parameters.ParameterBlock;

import simulator.mlrules.population.revised.reaction.creator.plugintype.ReactionCreatorFactory;

/**
 * Creates a {@link PathReactionCreator}; parameter "considerContext" (Boolean, default true).
 */
public class PathReactionCreatorFactory extends ReactionCreatorFactory {

  private static final long serialVersionUID = -3537745569096811352L;

  @Override
  public IReactionCreator create(ParameterBlock parameters) {
    return new PathReactionCreator(parameters.getSubBlockValue("considerContext", true));
  }
}
