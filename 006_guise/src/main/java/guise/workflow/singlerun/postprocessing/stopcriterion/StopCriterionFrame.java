package guise.workflow.singlerun.postprocessing.stopcriterion;

import guise.workflow.singlerun.SingleRunPostProcessingFrameType;

import org.dormelix.core.experiments.tasks.stoppolicy.IComputationTaskStopPolicy;
import org.dormelix.worms.core.model.IActivity;
import org.dormelix.worms.core.model.template.IFrame;

/**
 * @see StopPolicyActivity
 *
 *
 */
public class StopCriterionFrame implements
    IFrame<SingleRunPostProcessingFrameType> {

  /**
   * The stop policy activity.
   */
  private StopPolicyActivity activity;

  /**
   * Instantiates a new stop criterion frame.
   * 
   * @param stopPolicy
   *          the stop policy
   */
  public StopCriterionFrame(IComputationTaskStopPolicy stopPolicy) {
    // The frame owns a single activity created once here, so every call to getActivity returns the
    // same instance bound to this stop policy.
    activity = new StopPolicyActivity(stopPolicy);
  }

  /*
   * (non-Javadoc)
   * @see org.dormelix.worms.core.model.template.IFrame#getActivity()
   */
  @Override
  public IActivity getActivity() {
    return activity;
  }

  /*
   * (non-Javadoc)
   * @see org.dormelix.worms.core.model.template.IFrame#getFrameType()
   */
  @Override
  public SingleRunPostProcessingFrameType getFrameType() {
    // All stop criterion frames report the shared TYPE constant, placing them in the single-run
    // post-processing slot.
    return SingleRunPostProcessingFrameType.TYPE;
  }

}
