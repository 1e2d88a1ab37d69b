/*
 * Turns the collected problem and processor result maps into aggregated results. create reads both
 * maps and the pre-processing parameter block from the input, and the task stores them.
 * internalRun replaces each non-empty map with the output of an aggregator built by a registry
 * factory chosen from a sub-block of those parameters. getOutputValue then hands back whichever
 * map is current, under the same binding names as the inputs. When the parameter block is null,
 * both maps pass through unchanged.
 */
package guise.workflow.multiconfiguration.preprocessing.configuration;

import guise.problemsolver.configuration.problem.resultaggregator.IProblemResultAggregator;
import guise.problemsolver.configuration.problem.resultaggregator.plugintype.AbstractProblemResultAggregatorFactory;
import guise.problemsolver.configuration.problem.resultaggregator.plugintype.ProblemResultAggregatorFactory;
import guise.problemsolver.configuration.processor.resultaggregator.IProcessorResultAggregator;
import guise.problemsolver.configuration.processor.resultaggregator.plugintype.AbstractProcessorResultAggregatorFactory;
import guise.problemsolver.configuration.processor.resultaggregator.plugintype.ProcessorResultAggregatorFactory;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.dormelix.SimSystem;
import org.dormelix.core.experiments.steering.VariablesAssignment;
import org.dormelix.core.parameters.ParameterBlock;
import org.dormelix.worms.core.model.AbstractActivity;
import org.dormelix.worms.core.model.AbstractWFTask;
import org.dormelix.worms.core.model.IActivity;
import org.dormelix.worms.core.model.IWFTask;

/**
 * Aggregates the collected problem and processor configuration results.
 */
public class ConfigurationResultAggregatorActivity extends AbstractActivity {

  /** Identifier for problem configuration aggregation parameters. */
  public static final String PROBLEM_CONFIGURATION_AGGREGATION_PARAMETERS =
      "problemConfigurationAggregationParameters";

  /** Identifier for processor configuration aggregation parameters. */
  public static final String PROCESSOR_CONFIGURATION_AGGREGATION_PARAMETERS =
      "processorConfigurationAggregationParameters";

  /**
   * Initializes the activity.
   */
  public ConfigurationResultAggregatorActivity() {
    // This name matches the output of MultiConfigurationSetupActivity. The input is declared with
    // a null third argument, and a null block reaching the task makes internalRun skip all
    // aggregation.
    addInput("configurationPreProcessingParams", ParameterBlock.class, null);
    // Both result maps are declared without a default, and internalRun calls isEmpty on them
    // without a null check.
    addInput(ConfigurationCreationDataBinding.PROBLEM_CONFIGURATION_RESULTS,
        Map.class);
    addInput(ConfigurationCreationDataBinding.PROCESSOR_CONFIGURATION_RESULTS,
        Map.class);
    // The outputs reuse the input names, so the aggregated maps take the place of the collected
    // ones under the same bindings.
    addOutput(ConfigurationCreationDataBinding.PROBLEM_CONFIGURATION_RESULTS,
        Map.class);
    addOutput(ConfigurationCreationDataBinding.PROCESSOR_CONFIGURATION_RESULTS,
        Map.class);
  }

  @Override
  protected IWFTask create(List<Map<String, Object>> input) {
    // The wildcard value types let the field hold the nested maps built by the result collector
    // first and the aggregator's result afterwards.
    Map<VariablesAssignment, ?> problemResultMap =
        this.<Map<VariablesAssignment, ?>> getValueForInput(
            ConfigurationCreationDataBinding.PROBLEM_CONFIGURATION_RESULTS,
            input);

    Map<ParameterBlock, ?> processorResultMap =
        this
            .<Map<ParameterBlock, ?>> getValueForInput(
                ConfigurationCreationDataBinding.PROCESSOR_CONFIGURATION_RESULTS,
                input);

    // The sub-block keys inside this block are the ones
    // ConfigurationCreationWorkflowModel.generateWorkflowParameters writes.
    ParameterBlock methodParams =
        this.<ParameterBlock> getValueForInput(
            "configurationPreProcessingParams", input);
    return new ConfigurationResultAggregatorTask(this, problemResultMap,
        processorResultMap, methodParams);
  }

  /**
   * Aggregates the results from each result map into an individual result.
   */
  static class ConfigurationResultAggregatorTask extends AbstractWFTask {

    /**
     * The parameters for both result aggregators.
     */
    private ParameterBlock methodParams;

    /**
     * A number of problem results mapped to certain configurations.
     */
    private Map<VariablesAssignment, ?> problemResults;

    /**
     * A number of processor results mapped to certain configurations.
     */
    private Map<ParameterBlock, ?> processorResults;

    /**
     * Aggregates the results from each result map into an individual result.
     * 
     * @param parent
     *          the associated activity
     * @param problemResultMap
     *          problem result map
     * @param processorResultMap
     *          processor result map
     * @param methodParams
     *          the parameter block for both result aggregators
     */
    public ConfigurationResultAggregatorTask(IActivity parent,
        Map<VariablesAssignment, ?> problemResultMap,
        Map<ParameterBlock, ?> processorResultMap, ParameterBlock methodParams) {
      super(parent, "Configuration Result Aggregator Task");
      this.methodParams = methodParams;
      problemResults = problemResultMap;
      processorResults = processorResultMap;

    }

    /**
     * Cancelling has no effect on this task, and isCanceled reports false regardless.
     */
    @Override
    public void cancel() {
    }

    @Override
    public boolean isCanceled() {
      return false;
    }

    /**
     * datasetIndex and type are ignored. Each map is returned as it stands: raw before
     * internalRun, aggregated after it, or raw if aggregation was skipped.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <E> E getOutputValue(int datasetIndex, String name, Class<E> type) {
      if (ConfigurationCreationDataBinding.PROBLEM_CONFIGURATION_RESULTS.equals(name)) {
        return (E) problemResults;
      }
      if (ConfigurationCreationDataBinding.PROCESSOR_CONFIGURATION_RESULTS.equals(name)) {
        return (E) processorResults;
      }
      return null;
    }

    /**
     * Progress is fixed at 0 and no task info is given.
     */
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
      // Without parameters, neither aggregator can be chosen, so both maps are passed on as
      // collected.
      if (methodParams != null) {
        // An empty problem map skips the factory lookup and stays empty in the output. Only this
        // side's sub-block is read for it.
        if (!problemResults.isEmpty()) {
          ParameterBlock problemAggrParams =
              methodParams
                  .getSubBlock(PROBLEM_CONFIGURATION_AGGREGATION_PARAMETERS);
          // The registry selects a factory registered for the abstract problem aggregator type
          // using the sub-block. The result is cast to the concrete
          // ProblemResultAggregatorFactory.
          ProblemResultAggregatorFactory probFactory =
              (ProblemResultAggregatorFactory) SimSystem.getRegistry()
                  .getFactory(AbstractProblemResultAggregatorFactory.class,
                      problemAggrParams);

          IProblemResultAggregator probAggregator =
              (IProblemResultAggregator) probFactory.create(problemAggrParams);

          // The cast assumes each value is a map from processor block to result, which is the
          // shape ConfigurationResultCollectorActivity.updateMaps builds. The returned aggregate
          // replaces the field, so it becomes the output.
          problemResults =
              probAggregator
                  .aggregate((Map<VariablesAssignment, Map<ParameterBlock, Serializable>>) problemResults);
        }
        // The processor side is handled independently, so one map can be aggregated while the
        // other, if empty, is passed on untouched.
        if (!processorResults.isEmpty()) {
          ParameterBlock procAggrParams =
              methodParams
                  .getSubBlock(PROCESSOR_CONFIGURATION_AGGREGATION_PARAMETERS);
          ProcessorResultAggregatorFactory procFactory =
              (ProcessorResultAggregatorFactory) SimSystem
                  .getRegistry()
                  .getFactory(
                      AbstractProcessorResultAggregatorFactory.class,
                      procAggrParams);
          IProcessorResultAggregator procAggregator =
              (IProcessorResultAggregator) procFactory.create(procAggrParams);

          // The nesting is mirrored here: processor block first, then problem assignment to
          // result, as updateMaps fills processorResults.
          processorResults =
              procAggregator
                  .aggregate((Map<ParameterBlock, Map<VariablesAssignment, Serializable>>) processorResults);
        }
      }
    }

  }

}
