package guise.workflow.multirun.activities;

import guise.workflow.multirun.MultiRunDataBinding;
import guise.workflow.multirun.postprocessing.analysis.MultiRunAnalysisDataBinding;

import java.util.List;
import java.util.Map;

import org.dormelix.core.parameters.ParameterBlock;
import org.dormelix.core.problemsolver.IProblemSolverState;
import org.dormelix.worms.core.model.AbstractActivity;
import org.dormelix.worms.core.model.AbstractWFTask;
import org.dormelix.worms.core.model.IActivity;
import org.dormelix.worms.core.model.IWFTask;

/**
 * {@link IActivity} implementation which is used to set up all the needed
 * parameter blocks and other data.
 *
 */
public class MultiRunSetupActivity extends AbstractActivity {

  /** ID used for providing of the parameter block describing the single run. */
  public static final String SINGLE_RUN_PARAMETERS = "singleRunParameters";

  /**
   * ID used for providing of the parameter block describing the post
   * processing.
   */
  public static final String MULTI_RUN_POST_PROCESSING_PARAMETERS =
      "multiRunPostProcessingParameters";

  /**
   * Instantiates a new multi run setup activity.
   */
  public MultiRunSetupActivity() {
    // The input is declared without a default, so create always expects the experiment block to be
    // supplied.
    addInput("multiRunParameters", ParameterBlock.class);
    addOutput(SINGLE_RUN_PARAMETERS, ParameterBlock.class);
    addOutput(MULTI_RUN_POST_PROCESSING_PARAMETERS, ParameterBlock.class);
    // a multi run counts its replications afresh and starts without an analysis state
    addOutput(MultiRunAnalysisDataBinding.EXECUTED_REPLICATIONS, Integer.class);
    addOutput(MultiRunAnalysisDataBinding.SCHEDULED_REPLICATIONS, Integer.class);
    addOutput(MultiRunAnalysisDataBinding.MULTI_RUN_ANALYSIS_STATE, IProblemSolverState.class);
    addOutput(MultiRunDataBinding.ADDITIONAL_REPLICATIONS, Integer.class);
  }

  @Override
  protected IWFTask create(List<Map<String, Object>> input) {
    ParameterBlock config =
        getValueForInput("multiRunParameters", input);
    // The config is only stored here; its sub-blocks are read when the task runs, not when it is
    // created.
    return new MultiRunSetupTask(this, config);
  }

  /**
   * Task implementation.
   *
   */
  static class MultiRunSetupTask extends AbstractWFTask {

    /** The parameter block describing the experiment. */
    private ParameterBlock config;

    /** The parameter block describing the single run. */
    private ParameterBlock singleRunParams;

    /** The parameter block describing the post processing. */
    private ParameterBlock postProcessingParams;

    /**
     * Instantiates a new multi run setup task.
     *
     * @param parent
     *          the parent
     * @param config
     *          the configuration
     */
    public MultiRunSetupTask(IActivity parent, ParameterBlock config) {
      super(parent, "Multi Run Setup Task");
      this.config = config;
    }

    @Override
    public void cancel() {
      // nothing to do
    }

    @Override
    public boolean isCanceled() {
      return false;
    }

    /**
     * Both parameter outputs stay null until internalRun has completed, the replication counts are
     * 0, and any other name yields null.
     */
    @Override
    public <E> E getOutputValue(int datasetIndex, String name,
        Class<E> type) {
      if (SINGLE_RUN_PARAMETERS.equals(name)) {
        return (E) singleRunParams;
      }
      if (MULTI_RUN_POST_PROCESSING_PARAMETERS.equals(name)) {
        return (E) postProcessingParams;
      }
      if (MultiRunAnalysisDataBinding.EXECUTED_REPLICATIONS.equals(name)
          || MultiRunAnalysisDataBinding.SCHEDULED_REPLICATIONS.equals(name)) {
        return (E) Integer.valueOf(0);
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

    /**
     * The sub-block names match the output IDs, so the experiment block must hold sub-blocks named
     * exactly like SINGLE_RUN_PARAMETERS and MULTI_RUN_POST_PROCESSING_PARAMETERS.
     */
    @Override
    protected void internalRun() {
      singleRunParams = config.getSubBlock(SINGLE_RUN_PARAMETERS);
      postProcessingParams =
          config.getSubBlock(MULTI_RUN_POST_PROCESSING_PARAMETERS);
    }

  }

}
