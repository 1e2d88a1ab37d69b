/*
 * Offers the multi run analysis as a frame for multi run post processing, handing out an analysis
 * activity under the post processing frame type.
 */
package guise.workflow.multirun.postprocessing.analysis;

import guise.workflow.multirun.MultiRunPostProcessingFrameType;

import org.dormelix.worms.core.model.IActivity;
import org.dormelix.worms.core.model.template.IFrame;

/**
 * Multi run analysis frame.
 *
 */

public class MultiRunAnalysisFrame implements
    IFrame<MultiRunPostProcessingFrameType> {

  @Override
  public IActivity getActivity() {
    // Each call builds a new activity instance.
    return new MultiRunAnalysisActivity();
  }

  @Override
  public MultiRunPostProcessingFrameType getFrameType() {
    return MultiRunPostProcessingFrameType.TYPE;
  }

}
