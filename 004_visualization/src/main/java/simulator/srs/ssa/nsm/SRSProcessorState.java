package simulator.srs.ssa.nsm;

import model.srs.ISRSModel;

/**
 * The state the SRS processors create and fill. It is an {@link NSMProcessorState}, so the NSM
 * observers can watch every SRS processor, the spatial tau-leaping ones too.
 */
public class SRSProcessorState extends NSMProcessorState {

  private static final long serialVersionUID = 5092938493155011962L;

  public SRSProcessorState() {
  }

  /**
   * Setters do not notify observers; the processor calls changed() once a step is complete.
   */
  public void setModel(ISRSModel model) {
    this.model = model;
  }

  public void setTime(double time) {
    this.time = time;
  }

  public void setEndTime(double endTime) {
    this.endTime = endTime;
  }

  public void setTimeStep(double timeStep) {
    this.timeStep = timeStep;
  }

  public void setReactionID(int reactionID) {
    this.reactionID = reactionID;
  }

  public void setUpdateInfoArray(NSMVolumeUpdateInfo[] updateInfoArray) {
    this.updateInfoArray = updateInfoArray;
  }
}
