package guise.workflow.singlerun;

/**
 * Class for data binding constants
 * 
 * 
 */
public final class SingleRunDataBinding {

	/**
	 * Private constructor
	 */
	private SingleRunDataBinding() {
		// private constructor
	}

	/**
	 * Key for the processor object
	 */
	public static final String PROCESSOR = "processor";

	/**
	 * Key for the computation task object
	 */
	public static final String COMPUTATION_TASK = "computationTask";

	/**
	 * Key for the processor parameters
	 */
	public static final String PROCESSOR_PARAMETERS = "processorParameters";
	/**
	 * Key for the data collection (i.e., observer) parameters
	 */
	public static final String DATA_COLLECTION_PARAMETERS =
			"observerParameters";
	/**
	 * Key for the data collection (i.e., observers)
	 */
	public static final String DATA_COLLECTION = "observers";
	/**
	 * Key for the simulation output (i.e., collected data)
	 */
	public static final String SIMULATION_OUTPUT = "simulationOutput";
	/**
	 * Key for the analysis stop criterion
	 */
	public static final String ANALYSISSTOP = "analysisStop";
	/**
	 * Key for the simulation stop criterion
	 */
	public static final String PROCESSORSTOP = "processorStop";
	/**
	 * Key for the current time of the simulation
	 */
	public static final String CURRENT_TIME_POINT = "currentTimePoint";
	/**
	 * Key for the post processing parameters
	 */
	public static final String POST_PROCESSING_PARAMETERS =
			"postProcessingParameters";
}
