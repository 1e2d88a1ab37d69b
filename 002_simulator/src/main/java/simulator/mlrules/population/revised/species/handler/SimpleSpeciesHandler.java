package simulator.mlrules.population.revised.species.handler;

import java.util.Collection;
import java.util.LinkedHashSet;

import simulator.mlrules.population.revised.species.AbstractMLRulesPopulationSpecies;

/**
 * Keeps the species of each component in a hash set (in the order they came).
 */
public class SimpleSpeciesHandler extends MapSpeciesHandler {

  private static final long serialVersionUID = -6339713393734016281L;

  @Override
  protected Collection<AbstractMLRulesPopulationSpecies> createCollection(
      AbstractMLRulesPopulationSpecies species) {
    // Linked to keep arrival order. Being a set, it keeps one entry when an equal species is added
    // again.
    return new LinkedHashSet<>();
  }
}
