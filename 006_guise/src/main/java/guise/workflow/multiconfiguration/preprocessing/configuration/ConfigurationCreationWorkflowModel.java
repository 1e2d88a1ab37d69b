package guise.workflow.multiconfiguration.preprocessing.configuration;

import guise.workflow.multiconfiguration.MultiConfigurationPreProcessingFrameType;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.dormelix.core.parameters.ParameterBlock;
import org.dormelix.worms.core.model.AbstractCondition;
import org.dormelix.worms.core.model.AbstractPlace;
import org.dormelix.worms.core.model.DefaultTransition;
import org.dormelix.worms.core.model.DefaultWorkflowModel;
import org.dormelix.worms.core.model.IPlace;
import org.dormelix.worms.core.model.ITransition;
import org.dormelix.worms.core.model.NotCondition;
import org.dormelix.worms.core.model.NullTransition;
import org.dormelix.worms.core.model.template.IFrameTypeSupport;

/**
 * The workflow model for configuration creation.
 * 
 */
public class ConfigurationCreationWorkflowModel extends DefaultWorkflowModel
    implements IFrameTypeSupport<MultiConfigurationPreProcessingFrameType> {

  /**
   * Composes the workflow of activities used to create, track, collect and
   * aggregate all requested configurations.
   */
  public ConfigurationCreationWorkflowModel() {
    // The net runs counter, then collector in a loop on skipped configurations, then aggregator,
    // both configurators in parallel, a join, and finally configuration management.
    IPlace start = new AbstractPlace("START");

    /*
     * Initialization
     */
    ITransition counterTransition =
        new DefaultTransition("Configuration Result Counter",
            new ConfigurationResultCounterActivity());
    ITransition outputCollectorTransition =
        new DefaultTransition("Configuration Result Collector",
            new ConfigurationResultCollectorActivity());

    // Loop place: the collector refires from here as long as ConfigurationSkipCondition holds.
    IPlace collLoop = new AbstractPlace("COLLECTION LOOP");

    /*
     * Output aggregation
     */
    ITransition outputAggregatorTransition =
        new DefaultTransition("Configuration Result Aggregator",
            new ConfigurationResultAggregatorActivity());

    IPlace dataProc = new AbstractPlace("DATA PROCESSING");

    /*
     * First branch: problem configurator
     */
    ITransition problemConfTransition =
        new DefaultTransition("Problem Configuration",
            new ProblemConfigurationActivity());

    /*
     * Second branch: processor configurator
     */
    ITransition procConfTransition =
        new DefaultTransition("Processor Configuration",
            new ProcessorConfigurationActivity());

    /*
     * Configuration iteration
     */
    ITransition configHandlerTransition =
        new DefaultTransition("Configuration Management",
            new ConfigurationManagementActivity());

    /*
     * Wait for both configurators to finish
     */
    ITransition joinTransition = new NullTransition();
    // The NullTransition fires only after both configurator branches deliver, so configuration
    // management sees both lists.
    IPlace joinPlace = new AbstractPlace("JOIN");

    IPlace end = new AbstractPlace("END");

    /*
     * Add regular structures
     */
    addPlace(start, collLoop, dataProc, joinPlace, end);
    addTransition(counterTransition, outputCollectorTransition,
        outputAggregatorTransition, problemConfTransition, procConfTransition,
        joinTransition, configHandlerTransition);

    /*
     * Add edges
     */
    addIncomingEdge(start, counterTransition);
    // The counter enters the collection loop only when InitLoopCondition holds; the plain edge
    // below also feeds the collector.
    addOutgoingEdge(counterTransition, collLoop, 0, new InitLoopCondition());
    addEdge(counterTransition, outputCollectorTransition);
    addIncomingEdge(collLoop, outputCollectorTransition);
    // Skipped configurations go back to the loop place; the negated condition sends all others on
    // to data processing, so exactly one of the two edges applies.
    addOutgoingEdge(outputCollectorTransition, collLoop, 0,
        new ConfigurationSkipCondition());
    addOutgoingEdge(outputCollectorTransition, dataProc, 0, new NotCondition(
        new ConfigurationSkipCondition()));
    addIncomingEdge(dataProc, outputAggregatorTransition);
    // Both configurators are fed from the aggregator, forming two parallel branches that meet at
    // joinTransition.
    addEdge(outputAggregatorTransition, problemConfTransition);
    addEdge(outputAggregatorTransition, procConfTransition);
    addEdge(problemConfTransition, joinTransition);
    addEdge(procConfTransition, joinTransition);
    addOutgoingEdge(joinTransition, joinPlace);
    addIncomingEdge(joinPlace, configHandlerTransition);

    addOutgoingEdge(configHandlerTransition, end);
  }

  /**
   * Creates the parameter block for the configuration preprocessing workflow.
   * 
   * @param problemConfParams
   *          problem configuration parameters
   * @param problemResultAggregatorParams
   *          problem result aggregator parameters
   * @param procConfParams
   *          processor configuration parameters
   * @param processorResultAggregatorParams
   *          processor result aggregator parameters
   * @return a parameter block with all needed parameters
   */
  public static ParameterBlock generateWorkflowParameters(
      ParameterBlock problemConfParams,
      ParameterBlock problemResultAggregatorParams,
      ParameterBlock procConfParams,
      ParameterBlock processorResultAggregatorParams) {
    // The aggregator sub-block names must equal the constants that
    // ConfigurationResultAggregatorActivity reads with getSubBlock.
    ParameterBlock result = new ParameterBlock();

    result.addSubBl(
        ConfigurationResultAggregatorActivity.PROBLEM_CONFIGURATION_AGGREGATION_PARAMETERS,
        problemResultAggregatorParams);
    result
        .addSubBl(
            ConfigurationResultAggregatorActivity.PROCESSOR_CONFIGURATION_AGGREGATION_PARAMETERS,
            processorResultAggregatorParams);
    // These two sub-block names are literals; the configurator activities must look them up under
    // the same strings.
    result.addSubBl("problemConfiguratorParameters", problemConfParams);
    result.addSubBl("processorConfiguratorParameters", procConfParams);

    return result;
  }

  /**
   * The condition determining whether to enter the collection loop after
   * initialization.
   */
  private static final class InitLoopCondition extends AbstractCondition {

    /**
     * The input required to make a decision.
     */
    private final Map<String, Class<?>> input = new HashMap<>();

    /**
     * Registers the required input.
     */
    private InitLoopCondition() {
      input.put(ConfigurationCreationDataBinding.SCHEDULED_CONFIGURATIONS_COUNT,
          Integer.class);
      input.put(ConfigurationCreationDataBinding.CONFIGURATION_COUNTER,
          Integer.class);
    }

    @Override
    public Map<String, Class<?>> getInput() {
      return Collections.unmodifiableMap(input);
    }

    /**
     * Returns <code>true</code> if no configurations are scheduled or the
     * counter is at its first iteration (or was reset after counting the only
     * scheduled configuration).
     */
    @Override
    public boolean check(Map<String, Object> input) {
      // Both values are unboxed in the comparisons below, so a missing counter or count throws a
      // NullPointerException rather than returning false.
      Integer counter =
          (Integer) input
              .get(ConfigurationCreationDataBinding.CONFIGURATION_COUNTER);
      Integer scheduledConfigs =
          (Integer) input
              .get(ConfigurationCreationDataBinding.SCHEDULED_CONFIGURATIONS_COUNT);
      // Any positive count yields true only on counter 0 or 1; a zero or negative count always
      // yields true.
      if (scheduledConfigs > 0) {
        return counter <= 1;
      }
      return true;
    }

    @Override
    public String toString() {
      // Returns the same label as ConfigurationSkipCondition, so the two cannot be told apart by
      // toString.
      return "CONFIGURATION_SKIPPED";
    }

  }

  /**
   * The condition determining whether to skip a configuration.
   */
  private static final class ConfigurationSkipCondition extends AbstractCondition {

    /**
     * The input required to make a decision.
     */
    private final Map<String, Class<?>> input = new HashMap<>();

    /**
     * Registers the required input.
     */
    private ConfigurationSkipCondition() {
      input.put(ConfigurationCreationDataBinding.CONFIGURATION_SKIPPED,
          Boolean.class);
    }

    @Override
    public Map<String, Class<?>> getInput() {
      return Collections.unmodifiableMap(input);
    }

    /**
     * Returns the predetermined flag.
     */
    @Override
    public boolean check(Map<String, Object> input) {
      // Unboxing assumes the flag is present; a null flag throws instead of counting as not
      // skipped.
      boolean result =
          (Boolean) input
              .get(ConfigurationCreationDataBinding.CONFIGURATION_SKIPPED);
      return result;
    }

    @Override
    public String toString() {
      return "CONFIGURATION_SKIPPED";
    }

  }

}
