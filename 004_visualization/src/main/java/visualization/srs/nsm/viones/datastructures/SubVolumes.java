package visualization.srs.nsm.viones.datastructures;

/**
 * The grid of voxels, indexed [x][y][z], with the largest count (by magnitude, since a
 * subtraction volume holds differences) each species has reached in any voxel; the views scale
 * their colours by it.
 */
public class SubVolumes {

  public SubVolume[][][] subvolumes;

  /** Per species: the largest magnitude of a count set or reached so far. */
  public int[] maxElements;

  public SubVolumes(int sizeX, int sizeY, int sizeZ, int smax) {
    subvolumes = new SubVolume[sizeX][sizeY][sizeZ];
    maxElements = new int[smax];
  }

  public void setSubVolume(int x, int y, int z, SubVolume subVolume) {
    subvolumes[x][y][z] = subVolume;
    for (int s = 0; s < maxElements.length; s++) {
      // The magnitude is used since counts may be negative. The maximum only grows and is never
      // lowered when a voxel is replaced.
      maxElements[s] = Math.max(maxElements[s], Math.abs(subVolume.species[s]));
    }
  }

  /** Adds the change to a species' count in a voxel. */
  public void changeSpeciesAmount(int x, int y, int z, int species, int change) {
    // The voxel must have been set before.
    int[] counts = subvolumes[x][y][z].species;
    counts[species] += change;
    // A change that lowers a count leaves the maximum as it was.
    maxElements[species] = Math.max(maxElements[species], Math.abs(counts[species]));
  }
}
