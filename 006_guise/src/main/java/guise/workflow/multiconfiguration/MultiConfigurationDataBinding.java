package guise.workflow.multiconfiguration;

/**
 * This class holds the keys for the workflow's data binding.
 *
 */
public final class MultiConfigurationDataBinding {

  /** Workflow blackboard key for multi configuration parameters. */
  public static final String MULTI_CONFIGURATION_PARAMETERS = "multiConfigurationParameters";

  /** Workflow blackboard key for multi run parameters. */
  public static final String MULTI_RUN_PARAMETERS = "multiRunParameters";

  /** Workflow blackboard key for multi parameter run output. */
  public static final String MULTI_RUN_RESULT = "multiRunOutput";

  /** Workflow blackboard key for the next configuration to execute. */
  public static final String CURRENT_PROBLEM_CONFIGURATION = "nextProblemConfiguration";

  /** Workflow blackboard key for the next solver configuration to execute. */
  public static final String CURRENT_PROCESSOR_CONFIGURATION = "nextProcessorConfiguration";

  /**
   * Workflow blackboard key for the flag indicating the end of the
   * configuration creation process.
   */
  public static final String CONFIGURATION_CREATION_FINISHED = "configurationFinished";

  /** Workflow blackboard key for pre processing parameters. */
  public static final String CONFIGURATION_PRE_PROCESSING_PARAMS = "configurationPreProcessingParams";

  /**
   * Hide default constructor.
   */
  private MultiConfigurationDataBinding() {
  }

}
