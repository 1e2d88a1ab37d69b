package simulator.mlrules.population.revised.species;

import java.io.Serializable;

import simulator.mlrules.population.revised.species.hash.ISpeciesHashCode;

/**
 * Shared by all species of one tree: gives out the ids (the first one, -1, is the root's) and
 * holds the hash function of the species.
 */
public class SpeciesIDGenerator implements Serializable {

  private static final long serialVersionUID = 1786125924611958563L;

  private long next = -1;

  private final ISpeciesHashCode hash;

  public SpeciesIDGenerator(ISpeciesHashCode hash) {
    this.hash = hash;
  }

  /**
   * Returns before counting up: the first call gives -1 for the root, then 0, 1, 2 and so on,
   * never repeating.
   */
  public long nextId() {
    return next++;
  }

  public ISpeciesHashCode getHash() {
    return hash;
  }
}
