package simulator.mlrules.population.revised.species.hash;

import java.util.Arrays;

import simulator.mlrules.population.revised.species.AbstractMLRulesPopulationSpecies;

/**
 * Hashes component and attributes, and the sub species with their amounts down to the given
 * depth (0: no sub species).
 */
public class SimpleSpeciesHash implements ISpeciesHashCode {

  private static final long serialVersionUID = -7409836473386287125L;

  /**
   * Levels of sub species included: 0 hashes only the node, 1 adds its direct sub species.
   */
  private final int depth;

  public SimpleSpeciesHash(int depth) {
    this.depth = depth;
  }

  @Override
  public int hashCode(AbstractMLRulesPopulationSpecies species) {
    return hash(species, depth);
  }

  private int hash(AbstractMLRulesPopulationSpecies species, int level) {
    int h = 31 * species.getComponent().getName().hashCode()
        + Arrays.deepHashCode(species.getAttributes());
    if (level > 0) {
      for (AbstractMLRulesPopulationSpecies s : species.getSubSpecies()) {
        // A sum, so the order of sub species does not matter, and int overflow wraps. Amounts
        // enter only for sub species, never for the node itself.
        h += hash(s, level - 1) * 17 + Long.hashCode(s.getAmount());
      }
    }
    return h;
  }
}
