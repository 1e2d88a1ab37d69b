package simulator.mlrules.population.revised.reaction.creator.plugintype;

import org.dormelix.core.factories.AbstractFactory;

/**
 * Collects and combines ReactionCreatorFactory implementations.
 * 
 */

public class AbstractReactionCreatorFactory extends AbstractFactory<ReactionCreatorFactory>
{

  /**
   * The serial version UID.
   */
  private static final long serialVersionUID = -1181578669500173987L;

}
