package guise.workflow.singlerun.postprocessing.analysis;

/**
 * Contains string identifiers for the data bindings that are accessed by
 * several classes.
 * 
 */
public final class SingleRunAnalysisDataBinding {

	/**
	 * Prevent from instantiation.
	 */
	private SingleRunAnalysisDataBinding() {
		/*
		 * Just to avoid instantiation.
		 */
	}

	/**
	 * String identifier for in put/output value.
	 */
	public static final String SINGLE_RUN_ANALYSIS_PARAMETERS = "singleRunAnalysisParameters";


	/**
	 * String identifier for in put/output value.
	 */
	public static final String SINGLE_RUN_ANALYSIS_STATE = "singleRunAnalysisState";
	/**
	 * String identifier for in put/output value.
	 */
	public static final String AGGREGATED_DATA = "singleRunAnalysisInput";

	/**
	 * String identifier for in put/output value.
	 */
	public static final String SINGLE_RUN_ANALYSIS_SKIPPED = "singleRunAnalysisSkipped";

	/**
	 * String identifier for the step predictor state that is carried between aggregation runs.
	 */
	public static final String STEP_PREDICTOR_STATE = "stepPredictorState";
	
}
