package guise.workflow.multiconfiguration.preprocessing.configuration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.dormelix.core.experiments.steering.VariablesAssignment;
import org.dormelix.core.parameters.ParameterBlock;
import org.dormelix.core.util.misc.Pair;
import org.dormelix.worms.core.model.AbstractActivity;
import org.dormelix.worms.core.model.AbstractWFTask;
import org.dormelix.worms.core.model.IActivity;
import org.dormelix.worms.core.model.IWFTask;

/**
 * Passes on all configurations given to the task in the requested order.
 */
public class ConfigurationManagementActivity extends AbstractActivity {

  /**
   * Initializes the activity.
   */
  public ConfigurationManagementActivity() {
    // Both lists default to null; if either is null, internalRun sets scheduledConfigurations
    // to 0.
    addInput(ConfigurationCreationDataBinding.PROBLEM_CONFIGURATION_LIST,
        List.class, null);
    addInput(ConfigurationCreationDataBinding.PROCESSOR_CONFIGURATION_LIST,
        List.class, null);
    addOutput("nextProblemConfiguration", VariablesAssignment.class);
    addOutput("nextProcessorConfiguration", ParameterBlock.class);
    addOutput("configurationFinished", Boolean.class);
    addOutput(ConfigurationCreationDataBinding.SCHEDULED_CONFIGURATIONS_COUNT,
        Integer.class);
  }

  @Override
  protected IWFTask create(List<Map<String, Object>> input) {
    List<ParameterBlock> processorConfigs =
        this.<List<ParameterBlock>> getValueForInput(
            ConfigurationCreationDataBinding.PROCESSOR_CONFIGURATION_LIST,
            input);
    List<VariablesAssignment> problemConfigs =
        this.<List<VariablesAssignment>> getValueForInput(
            ConfigurationCreationDataBinding.PROBLEM_CONFIGURATION_LIST, input);

    return new ConfigurationRunManagementTask(this, problemConfigs,
        processorConfigs);
  }

  /**
   * Passes on all configurations given to the task in the requested order.
   */
  static class ConfigurationRunManagementTask extends AbstractWFTask {

    /**
     * Parameterizations of the underlying problem.
     */
    private List<VariablesAssignment> problemConfigs;

    /**
     * Parameterizations of the internal processor.
     */
    private List<ParameterBlock> processorConfigs;

    /**
     * All possible combinations of processor and problem parameterizations.
     */
    private List<Pair<VariablesAssignment, ParameterBlock>> configurations;

    /**
     * Total number of configurations.
     */
    private Integer scheduledConfigurations;

    /**
     * Whether there is no configuration left to schedule.
     */
    private Boolean finished = false;

    /**
     * Initializes the run management task with the parameterizations to use.
     * 
     * @param parent
     *          associated activity
     * @param problemConfigs
     *          problem parameterizations
     * @param processorConfigs
     *          processor parameterizations
     */
    public ConfigurationRunManagementTask(IActivity parent,
        List<VariablesAssignment> problemConfigs,
        List<ParameterBlock> processorConfigs) {
      super(parent, "Configuration Run Management");
      this.problemConfigs = problemConfigs;
      this.processorConfigs = processorConfigs;
    }

    @Override
    public void cancel() {
    }

    @Override
    public boolean isCanceled() {
      return false;
    }

    @Override
    public int getDataSetCount() {
      // At least one data set is reported even when zero configurations are scheduled. The
      // count is 0 when a list input is null.
      return Math.max(1, scheduledConfigurations);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <E> E getOutputValue(int datasetIndex, String name, Class<E> type) {
      if ("configurationFinished".equals(name)) {
        return (E) finished;
      }
      // The count is returned before the finished check, so it is available even when no pair
      // exists.
      if (ConfigurationCreationDataBinding.SCHEDULED_CONFIGURATIONS_COUNT.equals(name)) {
        return (E) scheduledConfigurations;
      }
      // When finished is true the configuration list is empty, so indexing is skipped and both
      // configuration outputs are null.
      if (!finished) {
        Pair<VariablesAssignment, ParameterBlock> pair =
            configurations.get(datasetIndex);
        if ("nextProblemConfiguration".equals(name)) {
          return (E) pair.getFirstValue();
        } else if ("nextProcessorConfiguration".equals(name)) {
          return (E) pair.getSecondValue();
        }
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
      configurations = new ArrayList<Pair<VariablesAssignment, ParameterBlock>>();
      if (processorConfigs != null && problemConfigs != null) {
        // Either list being empty gives no pair at all, so the task reports finished with a count
        // of 0.
        if (problemConfigs.isEmpty() || processorConfigs.isEmpty()) {
          // no configuration left to schedule
          finished = true;
          scheduledConfigurations = 0;
        } else {
          fillConfigurationList();
          // The count is the product of both list sizes, for example 3 problems times 2 processors
          // gives 6.
          scheduledConfigurations = configurations.size();
        }
      } else {
        // no configuration to schedule without both lists
        finished = true;
        scheduledConfigurations = 0;
      }
    }

    /**
     * Generates all possible combinations of problem and processor
     * parameterization.
     */
    private void fillConfigurationList() {
      // The problem loop is outer, so pairs are ordered by problem first: (p0,c0), (p0,c1),
      // (p1,c0), and so on.
      for (VariablesAssignment assignment : problemConfigs) {
        for (ParameterBlock simParams : processorConfigs) {
          configurations
              .add(new Pair<VariablesAssignment, ParameterBlock>(assignment,
                  simParams));
        }
      }
    }

  }

}
