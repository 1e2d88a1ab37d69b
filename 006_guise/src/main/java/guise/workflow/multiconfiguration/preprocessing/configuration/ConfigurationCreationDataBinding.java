package guise.workflow.multiconfiguration.preprocessing.configuration;

/**
 * Holds the data binding keys shared by the configuration creation activities and conditions; a
 * renamed value must change every reader and writer at once.
 */
public final class ConfigurationCreationDataBinding {

  /**
   * No instances; the class only carries string constants.
   */
  private ConfigurationCreationDataBinding() {
    // hide
  }

  /**
   * Problem parameterizations to use.
   */
  public static final String PROBLEM_CONFIGURATION_LIST =
      "problemConfigurationList";

  /**
   * Processor parameterizations to use.
   */
  public static final String PROCESSOR_CONFIGURATION_LIST =
      "processorConfigurationList";

  /**
   * Flag to skip single configurations.
   */
  public static final String CONFIGURATION_SKIPPED = "configurationSkipped";

  /**
   * Map containing all results for each problem parameterization.
   */
  public static final String PROBLEM_CONFIGURATION_RESULTS =
      "problemConfigurationResults";

  /**
   * Map containing all results for each processor parameterization.
   */
  public static final String PROCESSOR_CONFIGURATION_RESULTS =
      "processorConfigurationResults";

  /**
   * Parameter block for problem result aggregators.
   */
  public static final String PROBLEM_RESULT_AGGREGATOR_PARAMETERS =
      "problemResultAggregatorParameters";

  /**
   * Parameter block for processor result aggregators.
   */
  public static final String PROCESSOR_RESULT_AGGREGATOR_PARAMETERS =
      "processorResultAggregatorParameters";

  /**
   * Number of currently processed configurations.
   */
  public static final String CONFIGURATION_COUNTER = "configurationCounter";

  /**
   * State of problem configuration generation.
   */
  public static final String PROBLEM_CONFIGURATOR_STATE =
      "problemConfiguratorState";

  /**
   * State of processor configuration generation.
   */
  public static final String PROCESSOR_CONFIGURATOR_STATE =
      "processorConfiguratorState";

  /**
   * Number of scheduled configurations.
   */
  public static final String SCHEDULED_CONFIGURATIONS_COUNT =
      "scheduledConfigurationsCount";
}
