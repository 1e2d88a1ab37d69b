/*
 * Supplies a new SingleRunAnalysisActivity on every getActivity call and tags it with the
 * single-run post-processing frame type.
 */
package guise.workflow.singlerun.postprocessing.analysis;

import guise.workflow.singlerun.SingleRunPostProcessingFrameType;

import org.dormelix.worms.core.model.IActivity;
import org.dormelix.worms.core.model.template.IFrame;

/**
 * 
 * The {@link SingleRunAnalysisFrame} creates the implementation.
 * 
 */
public class SingleRunAnalysisFrame implements IFrame<SingleRunPostProcessingFrameType> {

	@Override
	public IActivity getActivity() {
		// No instance is shared, so each caller gets its own activity with freshly registered
		// inputs and outputs.
		return new SingleRunAnalysisActivity();
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @return {@link SingleRunPostProcessingFrameType#TYPE}
	 */
	@Override
	public SingleRunPostProcessingFrameType getFrameType() {
		return SingleRunPostProcessingFrameType.TYPE;
	}

}
