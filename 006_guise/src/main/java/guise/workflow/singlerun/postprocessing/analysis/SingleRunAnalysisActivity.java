package guise.workflow.singlerun.postprocessing.analysis;

import guise.problemsolver.analysis.singlerun.plugintype.AbstractSingleRunAnalyzerFactory;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.dormelix.SimSystem;
import org.dormelix.core.parameters.ParameterBlock;
import org.dormelix.core.parameters.ParameterBlocks;
import org.dormelix.core.problemsolver.IProblemSolver;
import org.dormelix.core.problemsolver.IProblemSolverState;
import org.dormelix.core.problemsolver.plugintype.ProblemSolverFactory;
import org.dormelix.worms.core.model.AbstractActivity;
import org.dormelix.worms.core.model.AbstractWFTask;
import org.dormelix.worms.core.model.IActivity;
import org.dormelix.worms.core.model.IWFTask;

/**
 * The {@link SingleRunAnalysisActivity} executes the simulation output analysis.
 * 
 */
public class SingleRunAnalysisActivity extends AbstractActivity {

	/**
	 * Key of the analyser's sub-block inside the post-processing parameters; it has the same value
	 * as SingleRunAnalysisDataBinding.SINGLE_RUN_ANALYSIS_PARAMETERS.
	 */
	public static final String SINGLE_RUN_ANALYSIS_PARAMETERS = "singleRunAnalysisParameters";

	/**
	 * Creates a new single run analysis activity.
	 */
	public SingleRunAnalysisActivity() {
		addInput("postProcessingParameters", ParameterBlock.class);
		addInput("singleRunAnalysisState", IProblemSolverState.class, null);
		addInput("currentTimePoint", Double.class);
		addInput("processorStop", Boolean.class, false);
		// The value of AGGREGATED_DATA is "singleRunAnalysisInput", and it is read under that name
		// in create.
		addInput(SingleRunAnalysisDataBinding.AGGREGATED_DATA, List.class, null);
		addOutput("singleRunAnalysisState", IProblemSolverState.class);
		addOutput("singleRunResult", Serializable.class);
		addOutput("analysisStop", Boolean.class);
	}

	@Override
	protected IWFTask create(List<Map<String, Object>> inputValues) {
		ParameterBlock blck = (ParameterBlock) getValueForInput("postProcessingParameters", inputValues);
		ParameterBlock singleRunAnalysisParams = ParameterBlocks.getSBOrDefault(blck, SINGLE_RUN_ANALYSIS_PARAMETERS,
				null);
		IProblemSolverState<?, ?> problemSolverState = (IProblemSolverState<?, ?>) getValueForInput(
				"singleRunAnalysisState", inputValues);
		// The input is read under the name "singleRunAnalysisInput", which is the value of
		// SingleRunAnalysisDataBinding.AGGREGATED_DATA declared as an input above.
		Serializable problemSolverInputs = (Serializable) getValueForInput("singleRunAnalysisInput", inputValues);
		Boolean processorStop = (Boolean) getValueForInput("processorStop", inputValues);
		Double currentTimePoint = (Double) getValueForInput("currentTimePoint", inputValues);

		// Without aggregated data there is nothing to analyse, so the task only carries the time
		// point and leaves every output except analysisStop null.
		if (problemSolverInputs == null) {
			return new SingleRunAnalysisActivityTask(this, currentTimePoint);
		}
		// A null state means this is the first analysis step; the task calls init() on the solver
		// before solving.
		if (problemSolverState == null) {
			return new SingleRunAnalysisActivityTask(this, singleRunAnalysisParams, problemSolverInputs,
						currentTimePoint);
		} 

		return new SingleRunAnalysisActivityTask(this, singleRunAnalysisParams, problemSolverInputs,
				problemSolverState, currentTimePoint, processorStop);
	}

	/**
	 * 
	 * The {@link SingleRunAnalysisActivityTask} executes the implementation.
	 * 
	 */
	static class SingleRunAnalysisActivityTask extends AbstractWFTask {

		/**
		 * The {@link IProblemSolverState} to solve for.
		 */
		private IProblemSolverState<?, ?> problemSolverState = null;

		/**
		 * The {@link ParameterBlock} of the single run analysis.
		 */
		private ParameterBlock analysisParameters;

		/**
		 * The inputs for {@link org.dormelix.core.problemsolver.IProblemSolver#solve(org.dormelix.core.problemsolver.IProblemSolverState, java.io.Serializable)}.
		 */
		private Serializable problemSolverInputs;

		/**
		 * The current world time.
		 */
		private Double currentTimePoint;
		
		/**
		 * The output.
		 */
		private Serializable output;

		/**
		 * Once true, it stays true for later runs of this task, because internalRun only
		 * recomputes it while it is false.
		 */
		private Boolean processorStop = false;
		
		public SingleRunAnalysisActivityTask(IActivity activity,
				Double currentTimePoint) {
			super(activity, "Single Run Analysis Task");
			this.currentTimePoint = currentTimePoint;
		}

		/**
		 * Creates a new single run processing activity task.
		 * 
		 * @param parent
		 *            The parent activity.
		 * @param simRunAnalysisParameters
		 *            {@link ParameterBlock} of the analyzer to use.
		 * @param inputs
		 *            The inputs for {@link org.dormelix.core.problemsolver.IProblemSolver#solve(org.dormelix.core.problemsolver.IProblemSolverState, java.io.Serializable)}
		 *            .
		 * @param currentTimePoint
		 *            The current world time.
		 */
		public SingleRunAnalysisActivityTask(IActivity parent, ParameterBlock simRunAnalysisParameters,
				Serializable inputs, Double currentTimePoint) {
			super(parent, "Single Run Analysis Task");
			this.currentTimePoint =  currentTimePoint;
			// The block is copied so that adding "problemClass" does not change the caller's
			// shared parameter block.
			this.analysisParameters = simRunAnalysisParameters.getCopy();
			// The factory lookup in internalRun receives the concrete class of the inputs under
			// "problemClass".
			this.analysisParameters.addSubBl("problemClass", inputs.getClass());
			this.problemSolverInputs = inputs;
		}

		/**
		 * Creates anew simulation output analysis activity.
		 * 
		 * @param parent
		 *            The parent activity.
		 * @param analysisParameters
		 *            {@link ParameterBlock} of the analyzer to use.
		 * @param problemSolverInputs
		 *            The inputs for {@link org.dormelix.core.problemsolver.IProblemSolver#solve(org.dormelix.core.problemsolver.IProblemSolverState, java.io.Serializable)}
		 *            .
		 * @param problemSolverState
		 *            The {@link IProblemSolverState} to solve for.
		 * @param currentTimePoint
		 *            The current world time.
		 * @param processorStop
		 *            Whether the processing has already been stopped.
		 */
		public SingleRunAnalysisActivityTask(IActivity parent, ParameterBlock analysisParameters,
				Serializable problemSolverInputs, IProblemSolverState<?, ?> problemSolverState,
				Double currentTimePoint, Boolean processorStop) {
			super(parent, "Single Run Analysis Task");
			this.problemSolverInputs = problemSolverInputs;
			this.problemSolverState = problemSolverState;
			this.currentTimePoint = currentTimePoint;
			this.analysisParameters = analysisParameters.getCopy();
			this.processorStop = processorStop;
			this.analysisParameters.addSubBl("problemClass", problemSolverInputs.getClass());
		}

		@Override
		public void cancel() {
		}

		@Override
		public boolean isCanceled() {
			return false;
		}

		/**
		 * Outputs are looked up by name; unknown names return null and the dataset index is
		 * ignored.
		 */
		@SuppressWarnings("unchecked")
		@Override
		public <E> E getOutputValue(int dataset, String name, Class<E> type) {
			if (("singleRunResult").equals(name)) {
				return (E) output;
			} else if (("singleRunAnalysisState").equals(name)) {
				return (E) problemSolverState;
			} else if (("analysisStop").equals(name)) {
				return (E) processorStop;
			} else {
				return null;
			}
		}

		@Override
		public float getProgress() {
			return 0;
		}

		@Override
		public String getTaskInfo() {
			return null;
		}

		@Override
		protected void internalRun() {
			// If no inputs were given, nothing runs and the result and state outputs stay null.
			if (problemSolverInputs != null) {
				ProblemSolverFactory simRunAnalyzerFactory = (ProblemSolverFactory) SimSystem.getRegistry()
						.getFactory(AbstractSingleRunAnalyzerFactory.class, analysisParameters);
				
				IProblemSolver problemSolver = (IProblemSolver) simRunAnalyzerFactory
						.create(analysisParameters);

				if (problemSolverState == null) {
					problemSolverState = (IProblemSolverState<?, ?>) problemSolver.init();
				}
				problemSolverState = (IProblemSolverState<?, ?>) problemSolver.solve(problemSolverState,
						problemSolverInputs);
				if (!processorStop) {
					// The stop flag becomes true when the solver state no longer requests more
					// input, meaning getNextRequest returned false.
					processorStop = !(Boolean) problemSolverState.getNextRequest();
				}
				output = (Serializable) problemSolverState.getCurrentResult();
			}
		}
	}
}
