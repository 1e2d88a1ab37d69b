package simulator.mlrules.population.revised.reaction.effects;

import java.util.ArrayList;
import java.util.HashMap;

import simulator.mlrules.population.revised.species.AbstractMLRulesPopulationSpecies;

/**
 * Reaction effects in lists: recording is cheap, an id may be recorded more than once.
 */
public class ListReactionEffects extends ReactionEffects {

  private static final long serialVersionUID = 5829405018305787123L;

  public ListReactionEffects() {
    // Lists keep repeats, so consumers such as PathReactionCreator.update must tolerate an id
    // recorded more than once.
    super(new ArrayList<Long>(), new ArrayList<AbstractMLRulesPopulationSpecies>(),
        new ArrayList<Long>(), new ArrayList<Long>(), new ArrayList<Long>(),
        new HashMap<Long, Long>());
    setName("mlrules.reactioneffects");
  }
}
