/*
 * A frame that fills a frame type by running a whole workflow model. The constructor wraps the
 * model in an ExecuteWorkflowActivity, so it throws IllegalArgumentException unless the model has
 * exactly one start place and one end place. The model must also support a subtype of FT.
 */
package org.dormelix.worms.core.model.template;

import org.dormelix.worms.core.model.IActivity;
import org.dormelix.worms.core.model.IWorkflowModel;

public class SubworkflowFrame<FT extends IFrameType> implements IFrame<FT> {

  private FT frameType;

  private IActivity activity;

  public <X extends FT, T extends IWorkflowModel & IFrameTypeSupport<X>> SubworkflowFrame(
      FT type, T subWorkflow) {
    frameType = type;
    activity = new ExecuteWorkflowActivity(subWorkflow);

    // TODO also test for I/O match (same interface!)
  }

  @Override
  public IActivity getActivity() {
    return activity;
  }

  @Override
  public FT getFrameType() {
    return frameType;
  }

}
