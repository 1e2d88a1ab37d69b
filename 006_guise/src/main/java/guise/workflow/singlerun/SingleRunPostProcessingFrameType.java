/*
 * Declares the data contract of the post-processing step in a single simulation run. It takes the
 * post-processing parameters, the map of collected output, the current simulation time and the
 * processor stop flag, and yields a serializable result and the analysis stop flag. The single
 * shared instance is the frame type that SingleRunWorkflowModel registers for its post-processing
 * template transition.
 */
package guise.workflow.singlerun;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.dormelix.core.parameters.ParameterBlock;
import org.dormelix.worms.core.model.template.IFrameType;

public final class SingleRunPostProcessingFrameType implements
		IFrameType {

	public static final SingleRunPostProcessingFrameType TYPE =
			new SingleRunPostProcessingFrameType();

	/**
	 * Input data objects
	 */
	private final Map<String, Class<?>> input = new HashMap<>();

	/**
	 * Output data objects
	 */
	private final Map<String, Class<?>> output = new HashMap<>();

	/**
	 * Private Constructor
	 */
	private SingleRunPostProcessingFrameType() {
		input.put(SingleRunDataBinding.POST_PROCESSING_PARAMETERS,
				ParameterBlock.class);
		// Matches the map that SingleRunDataCollectionActivity emits under the same key.
		input.put(SingleRunDataBinding.SIMULATION_OUTPUT, Map.class);
		input.put(SingleRunDataBinding.CURRENT_TIME_POINT, Double.class);
		input.put(SingleRunDataBinding.PROCESSORSTOP, Boolean.class);

		// This key is a literal here rather than a SingleRunDataBinding constant.
		output.put("singleRunResult", Serializable.class);
		// SingleRunStepActivity reads this flag as its analysis-stop input, which defaults to
		// false.
		output.put(SingleRunDataBinding.ANALYSISSTOP, Boolean.class);
	}

	@Override
	public Map<String, Class<?>> getInput() {
		// Callers get a read-only view, so no caller can alter the maps of the shared TYPE
		// instance.
		return Collections.unmodifiableMap(input);
	}

	@Override
	public Map<String, Class<?>> getOutput() {
		return Collections.unmodifiableMap(output);
	}

	@Override
	public String toString() {
		return "Post Processing";
	}

}
