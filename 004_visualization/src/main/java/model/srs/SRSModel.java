/*
 * Builds the whole grid at construction. It numbers the species from the diffusion map and rejects
 * reactions that use any other species. It then creates one zero-count Subvolume per cell in
 * x-outer, z-inner order and precomputes each cell's six neighbours. getSubvolume maps a position
 * back to a list index using the same order, so the two must stay in step. The time starts at 0
 * and is only stored.
 */
package model.srs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import model.sr.ISRReaction;

import org.dormelix.core.model.Model;

/**
 * A spatial reaction system on a grid of unit subvolumes with closed borders.
 */
public class SRSModel extends Model implements ISRSModel {

  private static final long serialVersionUID = -3117377460366359620L;

  private final GridPoint gridDimension;

  private final Map<Object, Double> objectDiffusionMap;

  private final List<ISubvolume> subvolumes = new ArrayList<>();

  private final Map<ISubvolume, List<ISubvolume>> connectivityMap = new HashMap<>();

  private double time = 0;

  /**
   * Creates the subvolumes, all counts 0. The species get their state indices in the order of the
   * diffusion map; every species of a reaction must be in it.
   */
  public SRSModel(String name, GridPoint gridDimension, Map<Object, Double> objectDiffusionMap,
      List<ISRReaction> reactions) {
    super();
    setName(name);
    this.gridDimension = gridDimension;
    this.objectDiffusionMap = objectDiffusionMap;
    // One mapping object is shared by every subvolume, so index i names the same species in all
    // cells.
    Map<Object, Integer> mapping = new LinkedHashMap<>();
    for (Object species : objectDiffusionMap.keySet()) {
      mapping.put(species, mapping.size());
    }
    // Products are checked too, so a species that is only produced still has to be declared.
    for (ISRReaction r : reactions) {
      List<Object> participants = new ArrayList<>(Arrays.asList(r.getReactants()));
      participants.addAll(Arrays.asList(r.getProducts()));
      for (Object species : participants) {
        if (!mapping.containsKey(species)) {
          throw new IllegalArgumentException("Reaction " + r.getName()
              + " uses the undeclared species " + species);
        }
      }
    }
    int dx = gridDimension.getX(), dy = gridDimension.getY(), dz = gridDimension.getZ();
    for (int x = 0; x < dx; x++) {
      for (int y = 0; y < dy; y++) {
        for (int z = 0; z < dz; z++) {
          subvolumes.add(new Subvolume(new GridPoint(x, y, z), mapping, reactions));
        }
      }
    }
    // The offsets come in the order -x, +x, -y, +y, -z, +z, which is the neighbour order ISRSModel
    // documents.
    int[][] steps = {{-1, 0, 0}, {1, 0, 0}, {0, -1, 0}, {0, 1, 0}, {0, 0, -1}, {0, 0, 1}};
    for (ISubvolume sv : subvolumes) {
      List<ISubvolume> neighbours = new ArrayList<>(6);
      GridPoint p = sv.getPosition();
      for (int[] s : steps) {
        ISubvolume n = getSubvolume(p.getX() + s[0], p.getY() + s[1], p.getZ() + s[2]);
        // A neighbour missing at the border is replaced by the cell itself, so every list keeps
        // six entries.
        neighbours.add(n != null ? n : sv);
      }
      connectivityMap.put(sv, neighbours);
    }
  }

  /** @return the subvolume at the position, null outside the grid */
  public Subvolume getSubvolume(int x, int y, int z) {
    // Without this check an out-of-range coordinate could land on another cell, e.g. (0,0,4) in a
    // grid 4 deep in z would map to index 4, the cell (0,1,0).
    if (x < 0 || y < 0 || z < 0 || x >= gridDimension.getX() || y >= gridDimension.getY()
        || z >= gridDimension.getZ()) {
      return null;
    }
    // Row-major index: in a 2x3x4 grid, (1,2,3) is (1*3+2)*4+3 = 23, the last of 24 cells.
    return (Subvolume) subvolumes
        .get((x * gridDimension.getY() + y) * gridDimension.getZ() + z);
  }

  @Override
  public List<ISubvolume> getSubvolumeModels() {
    return subvolumes;
  }

  @Override
  public double getTime() {
    return time;
  }

  @Override
  public void setTime(double time) {
    this.time = time;
  }

  @Override
  public GridPoint getGridDimension() {
    return gridDimension;
  }

  @Override
  public Map<Object, Double> getObjectDiffusionMap() {
    return objectDiffusionMap;
  }

  @Override
  public Map<ISubvolume, List<ISubvolume>> getConnectivityMap() {
    return connectivityMap;
  }
}
