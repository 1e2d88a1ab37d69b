package simulator.mlrules.population.revised.processor.tau;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.dormelix.model.mlrules.Product;

import simulator.mlrules.population.revised.reaction.InstantiatedReactant;
import simulator.mlrules.population.revised.reaction.Reaction;
import simulator.mlrules.population.revised.species.AbstractMLRulesPopulationSpecies;
import simulator.mlrules.population.revised.species.plugintype.SpeciesFactory;

/**
 * For a {@link Reaction} all {@link InstantiatedReactant}s are considered and all its matching products are
 * computed. That means that all products are saved whose product species are equal to the species of the
 * {@link InstantiatedReactant}.
 */
public class ReproducedSpecies {

  /**
   * The factory used to create the product species.
   */
  private SpeciesFactory speciesFactory;

  /**
   * Maps a species id to a list of all products belonging to this species.
   */
  private Map<Long, List<Product>> reproducedSpecies = new HashMap<>();

  /**
   * Compute the instantiated reactants and their reproduced species.
   *
   * @param reaction
   *          The reaction for which the reactants and their reproduced species should be calculated.
   */
  private void computeReproducedSpecies(Reaction reaction) {

    // Products are created freshly here, so matching against reactants depends on species
    // equality, not identity.
    ProductCreation productCreation = new ProductCreation(speciesFactory);

    Map<Product, AbstractMLRulesPopulationSpecies> productSpecies = productCreation.createProductSpecies(reaction);

    /* Get the reactants of the reaction. */
    for (InstantiatedReactant reactant : reaction.getReactants()) {
      List<Product> matchingProducts = new ArrayList<>();

      /*
       * Get all product that are as product species equal to the species of the reactant.
       */
      for (Map.Entry<Product, AbstractMLRulesPopulationSpecies> e : productSpecies.entrySet()) {
        // A product counts as reproducing a reactant when its new species equals the reactant's
        // species.
        if (e.getValue().equals(reactant.getSpecies())) {
          matchingProducts.add(e.getKey());
        }
      }

      // The map is keyed by species ID, so a later reactant on the same species replaces the
      // earlier list. A reactant with no matching product maps to an empty list.
      reproducedSpecies.put(reactant.getSpecies().getId(), matchingProducts);
    }
  }

  /**
   * Constructor with the used {@link SpeciesFactory} and a certain reaction.
   *
   * @param speciesFactory
   *          The species factory used to create product species.
   * @param reaction
   *          The reaction which has to be analyzed.
   */
  public ReproducedSpecies(SpeciesFactory speciesFactory, Reaction reaction) {
    this.speciesFactory = speciesFactory;

    // The analysis runs once in the constructor, and later reads return that stored map.
    computeReproducedSpecies(reaction);
  }

  /**
   * Get the {@link Map} of the species ids of the {@link InstantiatedReactant}s and a {@link List} of their
   * reproducing products.
   *
   * @return A map of all reactant species ids and their reproducing products.
   */
  public Map<Long, List<Product>> getReproducedSpecies() {
    return reproducedSpecies;
  }
}
