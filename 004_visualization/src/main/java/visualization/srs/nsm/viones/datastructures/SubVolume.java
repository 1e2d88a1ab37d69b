package visualization.srs.nsm.viones.datastructures;

/**
 * The species counts of one grid cell (voxel).
 */
public class SubVolume {

  /** Count per species index. */
  public int[] species;

  public SubVolume(int smax) {
    // Every count starts at 0.
    species = new int[smax];
  }

  public void setSpeciesAmount(int species, int amount) {
    this.species[species] = amount;
  }
}
