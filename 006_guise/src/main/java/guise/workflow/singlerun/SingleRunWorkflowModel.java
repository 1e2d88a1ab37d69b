/*
 * Builds the net for one simulation run out of places and transitions. Setup moves the run from
 * START to EXECUTE, and each simulation step then branches on the processor stop flag. If the flag
 * is set, the run goes to END. Otherwise it goes to OBSERVE, then to data collection, then to the
 * post-processing transition, which the analysis subworkflow fills in. Post-processing also
 * branches on the same flag, either to END or back to EXECUTE. This loop repeats step, collect and
 * analyse until the flag is set.
 */
package guise.workflow.singlerun;

import guise.workflow.multirun.SingleRunFrameType;
import guise.workflow.singlerun.activities.SingleRunDataCollectionActivity;
import guise.workflow.singlerun.activities.SingleRunSetupActivity;
import guise.workflow.singlerun.activities.SingleRunStepActivity;
import guise.workflow.singlerun.postprocessing.analysis.SingleRunAnalysisWorkflowModel;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.dormelix.core.parameters.ParameterBlock;
import org.dormelix.worms.core.model.AbstractCondition;
import org.dormelix.worms.core.model.AbstractPlace;
import org.dormelix.worms.core.model.DefaultTransition;
import org.dormelix.worms.core.model.IPlace;
import org.dormelix.worms.core.model.ITransition;
import org.dormelix.worms.core.model.NotCondition;
import org.dormelix.worms.core.model.template.DefaultFrameProvider;
import org.dormelix.worms.core.model.template.IFrameProvider;
import org.dormelix.worms.core.model.template.IFrameTypeSupport;
import org.dormelix.worms.core.model.template.SubworkflowFrame;
import org.dormelix.worms.core.model.template.TemplateWorkflowModel;

/**
 * <p>
 * Workflow model for a single simulation run.
 * </p>
 * 
 */
public class SingleRunWorkflowModel extends TemplateWorkflowModel
		implements IFrameTypeSupport<SingleRunFrameType> {

	/**
	 * Class for representing the stop criterion of the simulation
	 * 
	 */
	private static final class SimulationStopCondition extends
			AbstractCondition {

		/**
		 * The only input this condition declares is the processor stop flag.
		 */
		private final Map<String, Class<?>> input = new HashMap<>();

		/**
		 * Private constructor
		 */
		private SimulationStopCondition() {
			input.put(SingleRunDataBinding.PROCESSORSTOP, Boolean.class);
		}

		@Override
		public Map<String, Class<?>> getInput() {
			return Collections.unmodifiableMap(input);
		}

		@Override
		public boolean check(Map<String, Object> input) {
			// A missing flag is a null Boolean, and unboxing it throws NullPointerException.
			boolean processorStop = (Boolean) input
					.get(SingleRunDataBinding.PROCESSORSTOP);

			// The condition's result is just the flag itself: true leads to END, and the
			// NotCondition branch takes false.
			if (processorStop) {
				return true;
			}

			return false;
		}

		@Override
		public String toString() {
			return "SIMSTOPPED";
		}

	}

	public SingleRunWorkflowModel() {
		super();

		// The provider must exist before addTemplateTransition, which draws the post-processing
		// frame from it.
		IFrameProvider provider = getProvider();

		IPlace start = new AbstractPlace("START");
		IPlace end = new AbstractPlace("END");
		IPlace execute = new AbstractPlace("EXECUTE");
		IPlace observe = new AbstractPlace("OBSERVE");

		addPlace(start, end, execute, observe);

		ITransition taskSetup =
				new DefaultTransition("Single Run Setup",
						new SingleRunSetupActivity());
		ITransition nextStep =
				new DefaultTransition("Single Run Step",
						new SingleRunStepActivity());
		ITransition dataCollection =
				new DefaultTransition("Single Run Data Collection",
						new SingleRunDataCollectionActivity());
		// The provider holds one frame, of this frame type, so this transition runs
		// SingleRunAnalysisWorkflowModel as a subworkflow.
		ITransition postProc =
				addTemplateTransition(getSingleRunPostProcessingFrameType(),
						provider);

		addTransition(taskSetup, nextStep, dataCollection);

		// Workflow structure
		addIncomingEdge(start, taskSetup);
		// Setup leads into EXECUTE, and EXECUTE feeds the step transition, so every loop iteration
		// re-enters here.
		addEdge(taskSetup, execute, nextStep);
		// This edge and the next carry complementary conditions on the same flag, so after each
		// step exactly one branch applies.
		addOutgoingEdge(nextStep, end, 0, new SimulationStopCondition());
		addOutgoingEdge(nextStep, observe, 0, new NotCondition(
				new SimulationStopCondition()));
		addIncomingEdge(observe, dataCollection);
		// Collected data goes straight into post-processing, with no place in between.
		addEdge(dataCollection, postProc);

		// simulation stopped
		addOutgoingEdge(postProc, end, 0, new SimulationStopCondition());

		// simulation not stopped
		addOutgoingEdge(postProc, execute, 0, new NotCondition(
				new SimulationStopCondition()));
	}

	private IFrameProvider getProvider() {
		DefaultFrameProvider provider = new DefaultFrameProvider();

		// post simulation frames
		provider.addFrame(new SubworkflowFrame(
				SingleRunPostProcessingFrameType.TYPE,
				new SingleRunAnalysisWorkflowModel()));

		return provider;
	}

	private SingleRunPostProcessingFrameType getSingleRunPostProcessingFrameType() {
		return SingleRunPostProcessingFrameType.TYPE;
	}

	/**
	 * The two sub-blocks use the keys "observerParameters" and "postProcessingParameters", which
	 * SingleRunSetupActivity reads back from its configuration block with getSubBlock.
	 */
	public static ParameterBlock generateWorkflowParameters(
			ParameterBlock dataCollectionParams,
			ParameterBlock postProcessingParams) {
		ParameterBlock result = new ParameterBlock();
		result.addSubBl(SingleRunDataBinding.DATA_COLLECTION_PARAMETERS,
				dataCollectionParams);
		result.addSubBl(SingleRunDataBinding.POST_PROCESSING_PARAMETERS,
				postProcessingParams);
		return result;
	}

}
