package simulator.mlrules.population.revised.species.hash;

import java.io.Serializable;

import simulator.mlrules.population.revised.species.AbstractMLRulesPopulationSpecies;

/**
 * The hash function of species; it must agree with their equality.
 */
public interface ISpeciesHashCode extends Serializable {

  /**
   * Equal species must give equal values. Unequal species may still collide.
   */
  int hashCode(AbstractMLRulesPopulationSpecies species);
}
