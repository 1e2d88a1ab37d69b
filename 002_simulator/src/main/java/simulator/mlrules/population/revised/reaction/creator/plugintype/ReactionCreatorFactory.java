package simulator.mlrules.population.revised.reaction.creator.plugintype;

import org.dormelix.core.factories.Factory;

import simulator.mlrules.population.revised.reaction.creator.IReactionCreator;

/**
 * A Factory which creates {@link IReactionCreator}'s.
 * 
 */

public abstract class ReactionCreatorFactory extends Factory<IReactionCreator> {

  /**
   * The serial version UID.
   */
  private static final long serialVersionUID = 6163609799276570992L;

}
