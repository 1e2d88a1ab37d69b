package simulator.mlrules.population.revised.reaction.effects.plugintype;

import org.dormelix.core.factories.Factory;

import simulator.mlrules.population.revised.reaction.effects.IReactionEffects;

/**
 * A Factory that creates {@link IReactionEffects}
 * 
 */

public abstract class ReactionEffectsFactory extends
    Factory<IReactionEffects> {

  /**
   * The serial version UID.
   */
  private static final long serialVersionUID = -1136033322208429031L;

}
