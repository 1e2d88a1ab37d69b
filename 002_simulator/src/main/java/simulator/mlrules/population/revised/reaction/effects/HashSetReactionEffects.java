package simulator.mlrules.population.revised.reaction.effects;

import java.util.HashMap;
import java.util.LinkedHashSet;

import simulator.mlrules.population.revised.species.AbstractMLRulesPopulationSpecies;

/**
 * Reaction effects in hash sets (kept in the order of insertion): each id is recorded once.
 */
public class HashSetReactionEffects extends ReactionEffects {

  private static final long serialVersionUID = -1877618064005458823L;

  public HashSetReactionEffects() {
    // Insertion-ordered sets drop repeated ids but keep the order of recording; the last argument
    // is a plain HashMap, as in ListReactionEffects.
    super(new LinkedHashSet<Long>(), new LinkedHashSet<AbstractMLRulesPopulationSpecies>(),
        new LinkedHashSet<Long>(), new LinkedHashSet<Long>(), new LinkedHashSet<Long>(),
        new HashMap<Long, Long>());
    setName("mlrules.reactioneffects");
  }
}
