/*
 * Collects single-run simulation output into a list and asks a required-step predictor whether the
 * analysis should wait for more data. create reads the inputs and builds a
 * SimulationOutputAggregationTask. Its internalRun appends one output value, builds a predictor
 * from the aggregation parameter block and stores the verdict as the skipped flag. The list,
 * predictor state and skipped flag are published under the same names as inputs, so a firing fed
 * those values continues the same list. In the workflow model a true skipped flag routes to END
 * instead of the analysis.
 */
package guise.workflow.singlerun.postprocessing.analysis;

import guise.problemsolver.analysis.singlerun.steppredictor.IRequiredStepPredictor;
import guise.problemsolver.analysis.singlerun.steppredictor.IRequiredStepPredictorState;
import guise.problemsolver.analysis.singlerun.steppredictor.plugintype.AbstractRequiredStepPredictorFactory;
import guise.problemsolver.analysis.singlerun.steppredictor.plugintype.RequiredStepPredictorFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.dormelix.SimSystem;
import org.dormelix.core.parameters.ParameterBlock;
import org.dormelix.core.problemsolver.IProblemSolverState;
import org.dormelix.worms.core.model.AbstractActivity;
import org.dormelix.worms.core.model.AbstractWFTask;
import org.dormelix.worms.core.model.IActivity;
import org.dormelix.worms.core.model.IWFTask;

/**
 * 
 * The {@link SingleRunOutputAggregationActivity} executes the simulation output preselect.
 * 
 */
public class SingleRunOutputAggregationActivity extends AbstractActivity {

	/**
	 * Key of the post-processing sub-block holding the step predictor settings;
	 * generateWorkflowParameters in the workflow model fills it.
	 */
	public static final String SINGLE_RUN_AGGREGATION_PARAMETERS = "singleRunAggregationParameters";

	/**
	 * Creates anew simulation output preselect activity.
	 */
	public SingleRunOutputAggregationActivity() {
		// Every input except currentTimePoint has a default of null or false, so the activity can
		// fire before any output, predictor state or list exists.
		addInput("simulationOutput", Map.class, null);
		addInput(SingleRunAnalysisDataBinding.STEP_PREDICTOR_STATE, IRequiredStepPredictorState.class, null);
		addInput("postProcessingParameters", ParameterBlock.class, null);
		addInput(SingleRunAnalysisDataBinding.AGGREGATED_DATA, List.class, null);
		addInput(SingleRunAnalysisDataBinding.SINGLE_RUN_ANALYSIS_SKIPPED, Boolean.class, false);
		addInput("currentTimePoint", Double.class);
		addInput("singleRunAnalysisState", IProblemSolverState.class, null);
		addOutput(SingleRunAnalysisDataBinding.STEP_PREDICTOR_STATE, IRequiredStepPredictorState.class);
		addOutput(SingleRunAnalysisDataBinding.AGGREGATED_DATA, List.class);
		addOutput(SingleRunAnalysisDataBinding.SINGLE_RUN_ANALYSIS_SKIPPED, Boolean.class);
		addOutput("analysisStop", Boolean.class);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected IWFTask create(List<Map<String, Object>> inputValues) {
		Map<String, Serializable> simulationOutput = (Map<String, Serializable> ) getValueForInput("simulationOutput",
				inputValues);
		IRequiredStepPredictorState state = (IRequiredStepPredictorState) getValueForInput(SingleRunAnalysisDataBinding.STEP_PREDICTOR_STATE,
				inputValues); 
		List<?> previousResult = (List<?>) getValueForInput(SingleRunAnalysisDataBinding.AGGREGATED_DATA,
				inputValues);
		ParameterBlock blck = (ParameterBlock) getValueForInput("postProcessingParameters", inputValues);
		// A null block here makes createPredictor return null, so no predictor runs and skipped
		// ends up false.
		ParameterBlock params = blck.getSubBlock(SINGLE_RUN_AGGREGATION_PARAMETERS);
		Boolean skipped = (Boolean) getValueForInput(SingleRunAnalysisDataBinding.SINGLE_RUN_ANALYSIS_SKIPPED,
				inputValues);


		// Without simulation output the short constructor leaves data, state and the list null, so
		// internalRun appends nothing and reports skipped as false.
		if (simulationOutput == null) {
			return new SimulationOutputAggregationTask(this, params);
		}
		// The skipped value is the previous firing's verdict; internalRun uses it to decide
		// whether the list is continued or replaced.
		return new SimulationOutputAggregationTask(this, simulationOutput, params, state, previousResult, skipped);
	}

	/**
	 * 
	 * The {@link SimulationOutputAggregationTask} executes the implementation.
	 * 
	 */
	static class SimulationOutputAggregationTask extends AbstractWFTask {

		/**
		 * Flag determines whether the perform this iteration.
		 */
		private Boolean skip = false;

		/**
		 * The data from the simulation output.
		 */
		private Map<String, Serializable> data = null;

		private List result;

		private ParameterBlock params;

		private IRequiredStepPredictorState state = null;
		
		private Boolean finished = false;

		
		public SimulationOutputAggregationTask(IActivity activity, ParameterBlock params) {
			super(activity, "Single run analysis skip task");
			this.params = params;
		}
		
		/**
		 * Creates a new {@link SimulationOutputAggregationTask}.
		 * 
		 * @param activity
		 *            The parent task.
		 * @param simulationOutput
		 *            The data from the simulation output.
		 * @param params
		 *            The parameters of the step predictor.
		 * @param state
		 *            The previous step predictor state.
		 * @param previousResult
		 *            The previously aggregated data.
		 * @param skipped
		 *            Whether the previous analysis was skipped.
		 */
		public SimulationOutputAggregationTask(IActivity activity, Map<String, Serializable> simulationOutput, ParameterBlock params, IRequiredStepPredictorState state, List<?> previousResult, boolean skipped) {
			super(activity, "Single run analysis skip task");
			this.data = simulationOutput;
			this.state = state;
			this.params = params;
			this.result = previousResult;
			this.skip = skipped;
			
		}

		
		@Override
		public void cancel() {
		}

		@Override
		public boolean isCanceled() {
			return false;
		}

		@SuppressWarnings("unchecked")
		@Override
		public <E> E getOutputValue(int dataset, String name, Class<E> type) {
			// Output names match input names of the activity, so these values can feed a later
			// firing; any other name yields null.
			if (SingleRunAnalysisDataBinding.SINGLE_RUN_ANALYSIS_SKIPPED.equals(name)) {
				return (E) skip;
			} else if (SingleRunAnalysisDataBinding.STEP_PREDICTOR_STATE.equals(name)) {
				return (E) state;
			} else if (SingleRunAnalysisDataBinding.AGGREGATED_DATA.equals(name)) {
				return (E) result;
			} else if (("analysisStop").equals(name)) {
				return (E) finished;
			} else {
				return (E) null;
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

		@SuppressWarnings("unchecked")
		@Override
		protected void internalRun() {
			IRequiredStepPredictor<?, ?> predictor = null;
			// An empty output map is treated like a missing one: nothing is appended and no
			// predictor is built.
			if (data != null && !data.isEmpty()) {
				// Start a new aggregation unless the previous analysis was skipped
				if (!skip) {
					// After a skipped run the previous list is extended, otherwise a fresh one
					// starts; e.g. A and B skipped, then C not skipped gives [A, B, C], and D
					// starts over with [D].
					result = new ArrayList<Object>();
				}
				// Only the first value in the map's iteration order is taken, so a map with
				// several entries adds one element.
				result.add(data.values().iterator().next());
				predictor = createPredictor();
			}
			
			// Runs even without data; with a null predictor it yields false, replacing the
			// incoming flag.
			skip = skip(predictor);
		}

		/**
		 * @return The step predictor, or null if no parameters are given.
		 */
		@SuppressWarnings("unchecked")
		private IRequiredStepPredictor<?, ?> createPredictor() {
			if (params == null) {
				return null;
			}
			RequiredStepPredictorFactory predictorFactory = SimSystem.getRegistry().getFactory(
					AbstractRequiredStepPredictorFactory.class,
					params);
			
			
			// A new predictor is built on every firing; continuity between firings comes only from
			// the state field.
			return (IRequiredStepPredictor<?, ?>) predictorFactory.create(params);
		}

		/**
		 * @param predictor
		 *            The step predictor, may be null.
		 * @return Whether the analysis should be skipped.
		 */
		private boolean skip(IRequiredStepPredictor<?, ?> predictor) {
			if (predictor != null) {
				if (state == null) {
					state = (IRequiredStepPredictorState) predictor.init();
				}
				
				// The predictor is solved with no extra input; its current result is the verdict,
				// true meaning keep aggregating.
				state = (IRequiredStepPredictorState) predictor.solve(state, null);
				Boolean result = (Boolean) state.getCurrentResult();
				if (!result) {
					// Once the analysis is allowed, the state is reinitialised so the next list is
					// judged from scratch, matching the fresh list started in internalRun.
					state = (IRequiredStepPredictorState) predictor.init();
				}
				return result;
				
			} else {
				return false;
			}
		}


	}
}
