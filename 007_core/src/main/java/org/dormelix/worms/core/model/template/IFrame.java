/*
 * Pairs an activity with the frame type that the activity fills.
 */
package org.dormelix.worms.core.model.template;

import org.dormelix.worms.core.model.IActivity;

public interface IFrame<FT extends IFrameType> extends IFrameTypeSupport<FT> {

  IActivity getActivity();

  FT getFrameType();

}
