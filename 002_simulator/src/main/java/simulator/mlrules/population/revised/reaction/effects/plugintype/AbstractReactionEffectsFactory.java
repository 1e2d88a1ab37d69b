package simulator.mlrules.population.revised.reaction.effects.plugintype;

import org.dormelix.core.factories.AbstractFactory;

/**
 * Collects and combines ReactionEffectsFactory implementations.
 * 
 */
public class AbstractReactionEffectsFactory extends
    AbstractFactory<ReactionEffectsFactory>
{

  /**
   * The serial version UID.
   */
  private static final long serialVersionUID = 7040247329394452263L;

}
