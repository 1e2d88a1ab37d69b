package simulator.mlrules.population.revised.processor.tau;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.dormelix.model.mlrules.Product;

import simulator.mlrules.population.revised.reaction.InstantiatedReactant;
import simulator.mlrules.population.revised.reaction.Reaction;
import simulator.mlrules.population.revised.species.handler.ISpeciesHandler;
import simulator.mlrules.population.revised.species.plugintype.SpeciesFactory;
import simulator.mlrules.population.revised.util.NodeHelper;

/**
 * Class to hold additional information for reaction needed during tau.
 *
 */
public class TauReaction {

  private Reaction reaction;

  private int maxFirings;

  private int order = 0;

  private Map<Long, ProdAndCons> speciesChanges = new HashMap<>();

  private ReproducedSpecies reproducedSpecies;

  /**
   * Compute the order of the reaction (the sum of all consumed species per
   * component type) and the production and consumption of each reactant
   * species.
   */
  private void computeOrder() {
    // Production is summed once per species, when the species is first met. Consumption
    // accumulates over every reactant of that species.
    Map<Long, List<Product>> matchingProducts =
        reproducedSpecies.getReproducedSpecies();
    for (InstantiatedReactant reactant : reaction.getReactants()) {
      ProdAndCons changes = speciesChanges.get(reactant.getSpecies().getId());
      if (changes == null) {
        changes = new ProdAndCons(0L, 0L);
        // compute all products matching the reactant's component
        Long added = 0L;
        List<Product> products =
            matchingProducts.get(reactant.getSpecies().getId());
        if (products != null) {
          for (Product product : products) {
            added +=
                NodeHelper.getLong(product.getAmount(), reaction.getEnv());
          }
        }
        changes.setProduction(added);
        speciesChanges.put(reactant.getSpecies().getId(), changes);
      }
      Long consumed =
          NodeHelper.getLong(reactant.getReactant().getAmount(),
              reaction.getEnv());
      // The order is the total consumed amount over all reactants. Example: 2A + B gives 3.
      order += consumed;
      changes.setConsumption(changes.getConsumption() + consumed);
    }
  }

  /**
   * Compute how often the reaction can be fired in the given state.
   * 
   * @param speciesHandler
   *          needed to get species amount values
   */
  private void computeMaxFiring(ISpeciesHandler speciesHandler) {
    // Stays at Integer.MAX_VALUE when no species is consumed on net, so the reaction is never
    // critical.
    maxFirings = Integer.MAX_VALUE;
    for (Map.Entry<Long, ProdAndCons> e : speciesChanges.entrySet()) {
      // change per execution
      Long speciesChange =
          e.getValue().getConsumption() - e.getValue().getProduction();
      if (speciesChange > 0) {
        Long speciesAmount =
            speciesHandler.getSpecies(e.getKey()).getAmount();
        // Example: amount 10, consumption 2, production 0 gives (10 - 2) / 2 + 1 = 5 firings.
        int firing =
            (int) ((speciesAmount - e.getValue().getConsumption()) / speciesChange) + 1;
        if (maxFirings > firing) {
          maxFirings = firing;
        }
      }
    }
  }

  public TauReaction(Reaction reaction, SpeciesFactory speciesFactory,
      ISpeciesHandler speciesHandler) {
    this.reaction = reaction;
    // Must exist before computeOrder reads the matching products. computeOrder must run before
    // computeMaxFiring, which reads speciesChanges.
    reproducedSpecies = new ReproducedSpecies(speciesFactory, reaction);
    computeOrder();
    computeMaxFiring(speciesHandler);
  }

  public ReproducedSpecies getReproducedSpecies() {
    return reproducedSpecies;
  }

  public int getMaxFirings() {
    return maxFirings;
  }

  public Reaction getReaction() {
    return reaction;
  }

  public Map<Long, ProdAndCons> getSpeciesChanges() {
    return speciesChanges;
  }

  public Integer getOrder() {
    return order;
  }

}
