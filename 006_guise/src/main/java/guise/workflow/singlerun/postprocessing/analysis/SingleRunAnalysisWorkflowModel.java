package guise.workflow.singlerun.postprocessing.analysis;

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
import org.dormelix.worms.core.model.template.TemplateWorkflowModel;

/**
 * Workflow model to executed any simulation run analysis.
 * 
 */
public class SingleRunAnalysisWorkflowModel extends TemplateWorkflowModel {

	/**
	 * Create a new workflow model.
	 */
	public SingleRunAnalysisWorkflowModel() {
		// Places and transitions
		IPlace start = new AbstractPlace("START");
		ITransition aggTransition = new DefaultTransition("Single Run Output Aggregator",
				new SingleRunOutputAggregationActivity());
		IPlace intermediate = new AbstractPlace("INTER");
		ITransition analysisTransition = new DefaultTransition("Single Run Analysis",
				new SingleRunAnalysisActivity());
		IPlace end = new AbstractPlace("END");

		addPlace(start, intermediate, end);
		addTransition(aggTransition , analysisTransition);
		// Edges
		addIncomingEdge(start, aggTransition);
		// Both edges leave the aggregation with weight 0.0 and have opposite guards, so exactly
		// one of them is taken. A skipped step goes straight to END without running the analysis.
		addOutgoingEdge(aggTransition, intermediate, 0.0, new NotCondition(new SkipCondition()));
		addOutgoingEdge(aggTransition, end, 0.0, new SkipCondition());
		addIncomingEdge(intermediate, analysisTransition);
		addOutgoingEdge(analysisTransition, end);
	}

	/**
	 * Generates a default {@link ParameterBlock} of the workflow.
	 * 
	 * @param singleRunAnalysisParams
	 *            The {@link ParameterBlock} for the
	 *            {@link guise.problemsolver.analysis.singlerun.ISingleRunAnalyzer}
	 *            .
	 * @param singleRunOutputAggregatorParams
	 *            The {@link ParameterBlock} for the single run output
	 *            aggregation.
	 * @return {@link ParameterBlock} The default workflow parameters.
	 */
	public static ParameterBlock generateWorkflowParameters(ParameterBlock singleRunAnalysisParams,
			ParameterBlock singleRunOutputAggregatorParams) {
		// The two sub-blocks are stored under the keys that each activity reads back from
		// "postProcessingParameters".
		ParameterBlock parameters = new ParameterBlock();
		parameters.addSubBl(SingleRunAnalysisActivity.SINGLE_RUN_ANALYSIS_PARAMETERS, singleRunAnalysisParams);
		parameters.addSubBl(SingleRunOutputAggregationActivity.SINGLE_RUN_AGGREGATION_PARAMETERS, singleRunOutputAggregatorParams);
		return parameters;
	}

	/**
	 * Check if simulation output analysis should be skipped.
	 * 
	 */
	private static final class SkipCondition extends AbstractCondition {

		/**
		 * Map to store the input values.
		 */
		private final Map<String, Class<?>> input = new HashMap<String, Class<?>>();

		/**
		 * Create a new condition.
		 */
		private SkipCondition() {
			input.put(SingleRunAnalysisDataBinding.SINGLE_RUN_ANALYSIS_SKIPPED, Boolean.class);
		}

		@Override
		public Map<String, Class<?>> getInput() {
			return Collections.unmodifiableMap(input);
		}

		@Override
		public boolean check(Map<String, Object> inputValues) {
			// Throws a NullPointerException if the skipped flag is missing from the input values,
			// because the value is unboxed.
			return (Boolean) inputValues.get(SingleRunAnalysisDataBinding.SINGLE_RUN_ANALYSIS_SKIPPED);
		}

		@Override
		public String toString() {
			return "SINGLE_RUN_ANALYSIS_SKIPPED";
		}
	}
}
