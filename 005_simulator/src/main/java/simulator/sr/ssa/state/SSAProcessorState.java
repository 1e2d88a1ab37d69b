package simulator.sr.ssa.state;

import model.sr.ISRModel;

import org.dormelix.core.processor.ProcessorState;

/**
 * The state of an SSA run, handed to the observers after each step: the model, the time and the
 * name of the reaction that fired.
 */
public class SSAProcessorState extends ProcessorState {

  private static final long serialVersionUID = -3171069592417407316L;

  private final ISRModel model;

  private double time;

  private String reactionID;

  public SSAProcessorState(ISRModel model) {
    this.model = model;
    // Starts at the model's time; reactionID stays null until a reaction first fires, and then
    // holds the reaction's name.
    time = model.getTime();
  }

  public ISRModel getModel() {
    return model;
  }

  public double getTime() {
    return time;
  }

  public void setTime(double time) {
    this.time = time;
  }

  public String getReactionID() {
    return reactionID;
  }

  public void setReactionID(String reactionID) {
    this.reactionID = reactionID;
  }
}
