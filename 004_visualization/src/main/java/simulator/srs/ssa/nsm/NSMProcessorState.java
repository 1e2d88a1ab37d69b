package simulator.srs.ssa.nsm;

import java.util.LinkedHashMap;
import java.util.Map;

import model.srs.ISRSModel;
import model.srs.ISubvolume;

import org.dormelix.core.processor.ProcessorState;

/**
 * What observers of a spatial (NSM or tau-leaping) run see after each step.
 */
public class NSMProcessorState extends ProcessorState {

  private static final long serialVersionUID = -2651826564810880134L;

  protected ISRSModel model;

  protected double time;

  /**
   * Infinity means no end time. The processor then sets this to the time of its last event.
   */
  protected double endTime = Double.POSITIVE_INFINITY;

  protected double timeStep;

  /**
   * Index of the reaction the last step fired, -1 for a diffusion or no event; a step firing many
   * events at once (a tau leap) leaves it at 0.
   */
  protected int reactionID;

  /** Null if the last step was no single event. */
  protected NSMVolumeUpdateInfo[] updateInfoArray;

  public ISRSModel getModel() {
    return model;
  }

  /** @return the time after the last step */
  public double getTime() {
    return time;
  }

  /** @return the time the run stops at */
  public double getEndTime() {
    return endTime;
  }

  /** @return the length of the last step */
  public double getTimeStep() {
    return timeStep;
  }

  public int getReactionID() {
    return reactionID;
  }

  /**
   * @return the changed subvolumes: one for a reaction; two for a diffusion, the source (change -1)
   *         and the target (+1) of the one molecule that moved
   */
  public NSMVolumeUpdateInfo[] getUpdateInfoArray() {
    return updateInfoArray;
  }

  /** @return each species' count summed over all subvolumes, in state index order */
  public Map<Object, Long> getTotalSpeciesCountMap() {
    Map<Object, Long> totals = new LinkedHashMap<>();
    // Species and their order come from the first subvolume. Sums are long so totals over many
    // subvolumes do not overflow int.
    for (Map.Entry<Object, Integer> e : model.getSubvolumeModels().get(0).getObjectMapping()
        .entrySet()) {
      long sum = 0;
      for (ISubvolume sv : model.getSubvolumeModels()) {
        sum += sv.getState().get(e.getValue());
      }
      totals.put(e.getKey(), sum);
    }
    return totals;
  }
}
