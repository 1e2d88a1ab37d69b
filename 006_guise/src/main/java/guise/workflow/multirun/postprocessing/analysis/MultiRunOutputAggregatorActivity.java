package guise.workflow.multirun.postprocessing.analysis;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.dormelix.core.parameters.ParameterBlock;
import org.dormelix.core.parameters.ParameterBlocks;
import org.dormelix.worms.core.model.AbstractActivity;
import org.dormelix.worms.core.model.AbstractWFTask;
import org.dormelix.worms.core.model.IActivity;
import org.dormelix.worms.core.model.IWFTask;

/**
 * Activity providing the aggregated multi run data to the multi run analysis
 * component.
 *
 */
public class MultiRunOutputAggregatorActivity extends AbstractActivity {

  /**
   * ID used for the parameter block describing the multi run replication
   * criterion.
   */
  public static final String REPLICATION_CRITERION_PARAMETERS =
      "replicationCriterionParameters";

  /**
   * Instantiates a new multi run output aggregator activity.
   */
  public MultiRunOutputAggregatorActivity() {
    addInput(
        "multiRunPostProcessingParameters",
        ParameterBlock.class);
    // Scheduled and executed counts default to 0, and skipped defaults to false, for the first
    // pass.
    addInput(MultiRunAnalysisDataBinding.SCHEDULED_REPLICATIONS,
        Integer.class, 0);
    addInput(MultiRunAnalysisDataBinding.EXECUTED_REPLICATIONS,
        Integer.class, 0);
    addInput(MultiRunAnalysisDataBinding.MULTI_RUN_ANALYSIS_INPUT,
        List.class, null);
    addInput("singleRunResult",
        Serializable.class, null);
    addInput(MultiRunAnalysisDataBinding.MULTI_RUN_ANALYSIS_SKIPPED,
        Boolean.class, false);
    addOutput(MultiRunAnalysisDataBinding.SCHEDULED_REPLICATIONS,
        Integer.class);
    addOutput(MultiRunAnalysisDataBinding.EXECUTED_REPLICATIONS,
        Integer.class);
    addOutput(MultiRunAnalysisDataBinding.MULTI_RUN_ANALYSIS_SKIPPED,
        Boolean.class);
    addOutput(MultiRunAnalysisDataBinding.MULTI_RUN_ANALYSIS_INPUT,
        List.class);
  }

  @Override
  protected IWFTask create(List<Map<String, Object>> input) {

    ParameterBlock params =
        getValueForInput(
            "multiRunPostProcessingParameters",
            input);

    Integer scheduledReplications =
        getValueForInput(MultiRunAnalysisDataBinding.SCHEDULED_REPLICATIONS,
            input);
    Integer executedReplications =
        getValueForInput(MultiRunAnalysisDataBinding.EXECUTED_REPLICATIONS,
            input);
    Serializable data =
        getValueForInput("singleRunResult", input);

    Boolean skipped =
        getValueForInput(MultiRunAnalysisDataBinding.MULTI_RUN_ANALYSIS_SKIPPED,
            input);

    // With no single run result, the counter is not advanced and the task starts from an empty
    // list.
    if (data == null) {
      // This constructor takes executed before scheduled, the reverse of the other one, so the
      // argument order here matters.
      return new MultiRunOutputAggregatorActivityTask(this, params,
          executedReplications, scheduledReplications);
    } else {
      // Each delivered single run result counts as one executed replication.
      executedReplications = executedReplications + 1;
      List<Number> list =
          getValueForInput(MultiRunAnalysisDataBinding.MULTI_RUN_ANALYSIS_INPUT,
              input);
      // The first delivered result has no earlier list, so a new one is started.
      if (list == null) {
        list = new ArrayList<>();
      }
      return new MultiRunOutputAggregatorActivityTask(this, params,
          scheduledReplications, executedReplications, list, data, skipped);
    }
  }

  /**
   * Task with the aggregator implementation.
   *
   */
  static class MultiRunOutputAggregatorActivityTask extends AbstractWFTask {

    /** The scheduled replications. */
    private Integer scheduledReplications;

    /** The executed replications. */
    private Integer executedReplications;

    /**
     * The request output data which will be added to the input of the
     * multi run analysis.
     */
    private Serializable data;

    /** The result of the aggregation, so the input of the analysis. */
    private List result;

    /** The parameter block describing the replication criterion. */
    private ParameterBlock params;

    /**
     * An indicator if the analysis will probably be skipped in this
     * iteration.
     */
    private Boolean skip = false;

    /**
     * Instantiates a new multi run output aggregator activity task.
     * Constructor for a task which doesn't deliver data.
     *
     * @param parent
     *          the parent activity
     * @param params
     *          the parameter block describing the replication criterion
     * @param executedReplications
     *          the current number of replications was executed
     * @param scheduledReplications
     *          the current number of scheduled replications
     */
    public MultiRunOutputAggregatorActivityTask(IActivity parent,
        ParameterBlock params, Integer executedReplications,
        Integer scheduledReplications) {
      super(parent, "Replication Criterion Task");
      this.params = params;
      this.executedReplications = executedReplications;
      this.scheduledReplications = scheduledReplications;
      result = new ArrayList();
    }

    /**
     * Instantiates a new multi run output aggregator activity task.
     * Constructor for a task which has already some data to deliver.
     *
     * @param parent
     *          the parent activity
     * @param params
     *          the parameters describing the replication criterion
     * @param scheduledReplications
     *          the current count of the scheduled replications
     * @param executedReplications
     *          the current count of the executed replications
     * @param result
     *          the current state of the result
     * @param data
     *          the single run result which will be part of the multi run
     *          result
     * @param skipped
     *          the indicator if the analysis will probably be skipped
     */
    public MultiRunOutputAggregatorActivityTask(IActivity parent,
        ParameterBlock params, Integer scheduledReplications,
        Integer executedReplications, List<Number> result,
        Serializable data, boolean skipped) {
      super(parent, "Replication Criterion Task");
      this.params = params;
      this.scheduledReplications = scheduledReplications;
      this.executedReplications = executedReplications;
      this.data = data;
      this.result = result;

      this.skip = skipped;
    }

    @Override
    public void cancel() {
      // nothing to do
    }

    @Override
    public boolean isCanceled() {
      return false;
    }

    @Override
    public <E> E getOutputValue(int datasetIndex, String name,
        Class<E> type) {
      if (MultiRunAnalysisDataBinding.SCHEDULED_REPLICATIONS
          .equals(name)) {
        return (E) scheduledReplications;
      }
      if (MultiRunAnalysisDataBinding.EXECUTED_REPLICATIONS
          .equals(name)) {
        return (E) executedReplications;
      }
      if (MultiRunAnalysisDataBinding.MULTI_RUN_ANALYSIS_SKIPPED
          .equals(name)) {
        return (E) skip;
      }
      if (MultiRunAnalysisDataBinding.MULTI_RUN_ANALYSIS_INPUT
          .equals(name)) {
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
      // Unless the previous iteration skipped the analysis, the list is restarted; while skipping,
      // results keep accumulating until enough replications have run.
      if (!skip) {
        result = new ArrayList();
      }
      if (data != null) {
        result.add(data);
      }
      // The replication criterion value sets a lower bound on scheduled replications, defaulting
      // to 10 when it is not set.
      int initialReplications =
          ParameterBlocks.getSubBlockValueOrDefault(params,
              MultiRunOutputAggregatorActivity.REPLICATION_CRITERION_PARAMETERS,
              10);
      // For example, with an initial count of 10 and 4 scheduled, 10 replications are scheduled.
      scheduledReplications =
          Math.max(initialReplications, scheduledReplications);
      // The analysis is skipped while fewer replications have run than are scheduled, for example
      // 3 executed of 10 scheduled.
      skip = scheduledReplications > executedReplications;
    }

  }

}
