package guise.workflow.multiconfiguration.preprocessing.configuration;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.dormelix.core.experiments.steering.VariablesAssignment;
import org.dormelix.core.parameters.ParameterBlock;
import org.dormelix.worms.core.model.AbstractActivity;
import org.dormelix.worms.core.model.AbstractWFTask;
import org.dormelix.worms.core.model.IActivity;
import org.dormelix.worms.core.model.IWFTask;

/**
 * Collects the outputs and the corresponding configurations.
 */
public class ConfigurationResultCollectorActivity extends AbstractActivity {

  /**
   * Initializes the activity.
   */
  public ConfigurationResultCollectorActivity() {
    // All inputs default to null so the first firing, which has no run output yet, can still
    // create a task.
    addInput("nextProcessorConfiguration", ParameterBlock.class, null);
    addInput("nextProblemConfiguration", VariablesAssignment.class, null);
    addInput("multiRunOutput", Serializable.class, null);
    addInput(ConfigurationCreationDataBinding.PROCESSOR_CONFIGURATION_RESULTS,
        Map.class, null);
    addInput(ConfigurationCreationDataBinding.PROBLEM_CONFIGURATION_RESULTS,
        Map.class, null);
    addInput(ConfigurationCreationDataBinding.CONFIGURATION_SKIPPED,
        Boolean.class, null);
    addOutput(ConfigurationCreationDataBinding.PROBLEM_CONFIGURATION_RESULTS,
        Map.class);
    addOutput(ConfigurationCreationDataBinding.PROCESSOR_CONFIGURATION_RESULTS,
        Map.class);
  }

  @Override
  protected IWFTask create(List<Map<String, Object>> input) {
    ParameterBlock processorConfiguration =
        this.<ParameterBlock> getValueForInput("nextProcessorConfiguration",
            input);
    VariablesAssignment problemConfiguration =
        this.<VariablesAssignment> getValueForInput(
            "nextProblemConfiguration", input);

    Serializable data =
        this.<Serializable> getValueForInput("multiRunOutput", input);

    Boolean skipConfiguration =
        this.<Boolean> getValueForInput(
            ConfigurationCreationDataBinding.CONFIGURATION_SKIPPED, input);

    // No run output means the workflow is starting, so the task begins with fresh, empty result
    // maps and ignores the other inputs.
    if (data == null) {
      // initialization
      return new ConfigurationResultCollectorTask(this);
    } else {
      Map<VariablesAssignment, Serializable> problemResultMap =
          this
              .<Map<VariablesAssignment, Serializable>> getValueForInput(
                  ConfigurationCreationDataBinding.PROBLEM_CONFIGURATION_RESULTS,
                  input);
      Map<ParameterBlock, Serializable> processorResultMap =
          this
              .<Map<ParameterBlock, Serializable>> getValueForInput(
                  ConfigurationCreationDataBinding.PROCESSOR_CONFIGURATION_RESULTS,
                  input);

      // skipConfiguration is unboxed into the boolean parameter here, so a null flag throws when
      // data is present.
      return new ConfigurationResultCollectorTask(this, processorConfiguration,
          problemConfiguration, data, problemResultMap, processorResultMap,
          skipConfiguration);
    }
  }

  /**
   * Generates a map of the output data for each configuration.
   */
  static class ConfigurationResultCollectorTask extends AbstractWFTask {

    /**
     * Specification of an internal processor.
     */
    private ParameterBlock processorConfiguration;

    /**
     * Specification of an internal problem.
     */
    private VariablesAssignment problemConfiguration;

    /**
     * The data to link to the configurations on hand.
     */
    private Serializable data;

    /**
     * Whether this parameterization is skipped. Defaults to <code>false</code>.
     */
    private Boolean skipConfiguration = false;

    /**
     * The map linking problem results to their parameterizations.
     */
    private Map<VariablesAssignment, Serializable> problemResults;

    /**
     * The map linking processor results to their parameterizations.
     */
    private Map<ParameterBlock, Serializable> processorResults;

    /**
     * Creates an empty result collector for initialization.
     * 
     * @param parent
     *          instantiating activity
     */
    public ConfigurationResultCollectorTask(IActivity parent) {
      super(parent, "Configuration Result Collector Task");
      // The initial task has no data, so internalRun adds nothing and these empty maps become the
      // first outputs.
      problemResults = new HashMap<VariablesAssignment, Serializable>();
      processorResults = new HashMap<ParameterBlock, Serializable>();
    }

    /**
     * Initializes the collector.
     * 
     * @param parent
     *          the instantiating activity
     * @param processorConfiguration
     *          current processor parameterization
     * @param problemConfiguration
     *          current problem parameterization
     * @param data
     *          the associated output data
     * @param problemResults
     *          the result map for problem parameterizations
     * @param processorResults
     *          the result map for processor parameterizations
     * @param skipConfiguration
     *          whether the present configuration should be ignored
     */
    public ConfigurationResultCollectorTask(IActivity parent,
        ParameterBlock processorConfiguration,
        VariablesAssignment problemConfiguration, Serializable data,
        Map<VariablesAssignment, Serializable> problemResults,
        Map<ParameterBlock, Serializable> processorResults,
        boolean skipConfiguration) {
      super(parent, "Configuration Result Collector Task");
      this.processorConfiguration = processorConfiguration;
      this.problemConfiguration = problemConfiguration;
      this.problemResults = problemResults;
      this.processorResults = processorResults;
      this.data = data;
      this.skipConfiguration = skipConfiguration;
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
    public <E> E getOutputValue(int datasetIndex, String name, Class<E> type) {
      if (ConfigurationCreationDataBinding.PROCESSOR_CONFIGURATION_RESULTS.equals(name)) {
        // Unless the configuration is skipped, the current map is handed out and replaced by a new
        // empty one, so a second read returns an empty map. When skipped, the same map is returned
        // every time and keeps accumulating.
        Map<ParameterBlock, Serializable> result = processorResults;
        if (!skipConfiguration) {
          processorResults = new HashMap<ParameterBlock, Serializable>();
        }

        return (E) result;
      }
      if (ConfigurationCreationDataBinding.PROBLEM_CONFIGURATION_RESULTS.equals(name)) {
        Map<VariablesAssignment, Serializable> result = problemResults;
        if (!skipConfiguration) {
          problemResults = new HashMap<VariablesAssignment, Serializable>();
        }
        return (E) result;
      }
      return null;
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
      // Only when run output exists is it recorded; the initialization task leaves both maps
      // empty.
      if (data != null) {
        // results of an earlier round come back aggregated (not as maps); they are not collected
        // again
        problemResults.values().removeIf(r -> !(r instanceof Map));
        processorResults.values().removeIf(r -> !(r instanceof Map));
        updateMaps(problemConfiguration, processorConfiguration, data);

      }

    }

    /**
     * Updates both maps.
     * 
     * @param problem
     *          the problem parameterization on hand
     * @param processor
     *          the processor parameterization on hand
     * @param result
     *          the result associated with the current parameter configuration
     */
    @SuppressWarnings("unchecked")
    private void updateMaps(VariablesAssignment problem,
        ParameterBlock processor, Serializable result) {
      // problem configuration is key here, as possibly multiple processor
      // parameters per problem exist
      Map<ParameterBlock, Serializable> problemSubMap =
          (Map<ParameterBlock, Serializable>) problemResults.get(problem);
      // A problem seen for the first time gets a new inner map. Repeating the same processor key
      // overwrites its earlier result.
      if (problemSubMap == null) {
        problemSubMap = new HashMap<ParameterBlock, Serializable>();
        // The inner HashMap is stored as Serializable so it fits the declared value type; readers
        // must cast it back to a map.
        problemResults.put(problem, (Serializable) problemSubMap);
      }
      problemSubMap.put(processor, result);

      // same goes for the processor configuration
      Map<VariablesAssignment, Serializable> processorSubMap =
          (Map<VariablesAssignment, Serializable>) processorResults
              .get(processor);
      // Each result is stored twice, once under each key. For problem p and processor c, the value
      // is reachable as problemResults[p][c] and processorResults[c][p].
      if (processorSubMap == null) {
        processorSubMap = new HashMap<VariablesAssignment, Serializable>();
        processorResults.put(processor, (Serializable) processorSubMap);
      }
      processorSubMap.put(problem, result);
    }

  }

}
