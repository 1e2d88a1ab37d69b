/*
 * Pairs a rule reactant with the species it matched, and keeps that species' amount as it was when
 * the pair was made.
 */
package simulator.mlrules.population.revised.reaction;

import java.io.Serializable;

import org.dormelix.model.mlrules.Reactant;

import simulator.mlrules.population.revised.species.AbstractMLRulesPopulationSpecies;

/**
 * A reactant of a rule matched to a species, with the species' amount at matching time.
 */
public class InstantiatedReactant implements Serializable {

  private static final long serialVersionUID = 3335004585536233358L;

  private final Reactant reactant;

  private final AbstractMLRulesPopulationSpecies species;

  private final long speciesAmount;

  /**
   * The species must not be null, because its amount is read here.
   */
  public InstantiatedReactant(Reactant reactant, AbstractMLRulesPopulationSpecies species) {
    this.reactant = reactant;
    this.species = species;
    // This is a copy taken now: if the species' amount changes later, getSpeciesAmount still
    // returns this value, while getSpecies().getAmount() returns the current one.
    this.speciesAmount = species.getAmount();
  }

  public Reactant getReactant() {
    return reactant;
  }

  public AbstractMLRulesPopulationSpecies getSpecies() {
    return species;
  }

  public long getSpeciesAmount() {
    return speciesAmount;
  }

  @Override
  public String toString() {
    return reactant + " = " + species + " (id " + species.getId() + ")";
  }
}
