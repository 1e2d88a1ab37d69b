/*
 * Creates a ListReactionEffects, sets its instance context from the parameter block, then reports
 * it through changed and returns it, in the same steps as the HashSet factory but for a different
 * type.
 */
package simulator.mlrules.population.revised.reaction.effects;

import org.dormelix.core.parameters.ParameterBlock;
import org.dormelix.core.util.misc.Pair;

import simulator.adaptive.AdaptiveSimulationProcessor;
import simulator.adaptive.IAdaptiveSource;
import simulator.mlrules.population.revised.reaction.effects.plugintype.ReactionEffectsFactory;

public class ListReactionEffectsFactory extends ReactionEffectsFactory {

  private static final long serialVersionUID = 6175922608339870678L;

  @Override
  public IReactionEffects create(ParameterBlock parameters) {
    ListReactionEffects object = new ListReactionEffects();
    setInstanceContext(object, parameters);
    // Pairs the new object, as an IAdaptiveSource, with the canonical name of
    // AdaptiveSimulationProcessor.
    changed(new Pair<String, IAdaptiveSource>(AdaptiveSimulationProcessor.class
        .getCanonicalName(), object));
    return object;
  }
}
