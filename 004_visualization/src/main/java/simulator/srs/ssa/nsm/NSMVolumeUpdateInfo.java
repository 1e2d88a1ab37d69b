package simulator.srs.ssa.nsm;

import java.io.Serializable;

import model.srs.GridPoint;

/**
 * What an event changed in one subvolume: the species and their changes (in the same order), at
 * a time.
 */
public class NSMVolumeUpdateInfo implements Serializable {

  private static final long serialVersionUID = 3917420335498186346L;

  private final GridPoint volumePosition;

  private final Object[] speciesIds;

  private final int[] speciesChangeVector;

  private final double time;

  /**
   * speciesIds[j] pairs with speciesChangeVector[j].
   */
  public NSMVolumeUpdateInfo(GridPoint volumePosition, Object[] speciesIds,
      int[] speciesChangeVector, double time) {
    this.volumePosition = volumePosition;
    // The arrays are kept as passed, without a copy.
    this.speciesIds = speciesIds;
    this.speciesChangeVector = speciesChangeVector;
    this.time = time;
  }

  public GridPoint getVolumePosition() {
    return volumePosition;
  }

  public Object[] getSpeciesIds() {
    return speciesIds;
  }

  public int[] getSpeciesChangeVector() {
    return speciesChangeVector;
  }

  public double getTime() {
    return time;
  }
}
