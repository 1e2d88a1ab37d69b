package simulator.mlrules.population.revised.reaction.creator;

import java.io.Serializable;
import java.util.List;

import simulator.mlrules.population.revised.reaction.InstantiatedReactant;
import simulator.mlrules.population.revised.species.AbstractMLRulesPopulationSpecies;

/**
 * The solution a rest solution stands for (the contents of a matched species) and the reactants
 * matched in it, whose amounts are not part of the rest.
 */
public class LevelMatchedReactants implements Serializable {

  private static final long serialVersionUID = -2826339410117418826L;

  /**
   * The species whose contents the rest solution stands for; addReaction passes the species
   * matched by the rest's enclosing reactant.
   */
  private final AbstractMLRulesPopulationSpecies context;

  private final List<InstantiatedReactant> matchedReactants;

  public LevelMatchedReactants(AbstractMLRulesPopulationSpecies context,
      List<InstantiatedReactant> matchedReactants) {
    this.context = context;
    // The list is stored as given, not copied; an empty list means no reactant was matched beside
    // the rest.
    this.matchedReactants = matchedReactants;
  }

  public AbstractMLRulesPopulationSpecies getContext() {
    return context;
  }

  public List<InstantiatedReactant> getMatchedReactants() {
    return matchedReactants;
  }
}
