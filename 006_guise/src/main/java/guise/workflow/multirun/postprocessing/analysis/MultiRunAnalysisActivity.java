package guise.workflow.multirun.postprocessing.analysis;

import guise.problemsolver.analysis.multirun.plugintype.AbstractMultiRunAnalyzerFactory;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.dormelix.SimSystem;
import org.dormelix.core.parameters.ParameterBlock;
import org.dormelix.core.parameters.ParameterBlocks;
import org.dormelix.core.problemsolver.IProblemSolver;
import org.dormelix.core.problemsolver.IProblemSolverState;
import org.dormelix.core.problemsolver.plugintype.ProblemSolverFactory;
import org.dormelix.worms.core.model.AbstractActivity;
import org.dormelix.worms.core.model.AbstractWFTask;
import org.dormelix.worms.core.model.IActivity;
import org.dormelix.worms.core.model.IWFTask;

/**
 * Activity which applies the provided analysis algorithm to the result
 * data of the multi run. The only difference to an analysis algorithm is that
 * the algorithm can save it's last state and suggest the number of additional
 * replications.
 *
 */
public class MultiRunAnalysisActivity extends AbstractActivity {

  /**
   * ID used for the parameter block with parameters describing the multi run
   * analysis algorithm.
   */
  public static final String MULTI_RUN_ANALYSIS_PARAMETERS =
      "multiRunAnalysisParameters";

  /**
   * Instantiates a new multi run analysis activity.
   */
  public MultiRunAnalysisActivity() {
    addInput("multiRunPostProcessingParameters",
        ParameterBlock.class);
    // State, scheduled count and input default to null, so the first iteration can run before any
    // earlier analysis result exists.
    addInput(MultiRunAnalysisDataBinding.MULTI_RUN_ANALYSIS_STATE,
        IProblemSolverState.class, null);
    addInput(MultiRunAnalysisDataBinding.SCHEDULED_REPLICATIONS, Integer.class,
        null);
    addInput(MultiRunAnalysisDataBinding.MULTI_RUN_ANALYSIS_INPUT, List.class,
        null);
    addOutput(MultiRunAnalysisDataBinding.MULTI_RUN_ANALYSIS_STATE,
        IProblemSolverState.class);
    addOutput("multiRunOutput",
        Serializable.class);
    addOutput("additionalReplications", Integer.class);
    addOutput(MultiRunAnalysisDataBinding.SCHEDULED_REPLICATIONS, Integer.class);
  }

  @Override
  protected IWFTask create(List<Map<String, Object>> input) {
    ParameterBlock params =
        getValueForInput(
            "multiRunPostProcessingParameters",
            input);

    // The analysis sub-block may be null, but the task constructors call getCopy on it, so the
    // post-processing block must always contain it.
    ParameterBlock analysisParams =
        ParameterBlocks.getSBOrDefault(params, MULTI_RUN_ANALYSIS_PARAMETERS,
            null);
    IProblemSolverState<?, ?> state =
        getValueForInput(MultiRunAnalysisDataBinding.MULTI_RUN_ANALYSIS_STATE,
            input);
    List<Number> data =
        getValueForInput(MultiRunAnalysisDataBinding.MULTI_RUN_ANALYSIS_INPUT,
            input);

    Integer scheduledReplications =
        getValueForInput(MultiRunAnalysisDataBinding.SCHEDULED_REPLICATIONS,
            input);

    // Without a previous state, the task starts the solver from init; with one, it carries the
    // earlier result forward.
    if (state == null) {
      return new MultiRunAnalysisTask(this, analysisParams,
          scheduledReplications, data);
    } else {
      return new MultiRunAnalysisTask(this, analysisParams,
          scheduledReplications, data, state);
    }
  }

  /**
   * Task implementation.
   *
   */
  static class MultiRunAnalysisTask extends AbstractWFTask {

    /**
     * The problem solver state referencing the last result of the problem
     * solver.
     */
    private IProblemSolverState<?, ?> state = null;

    /** The input data. */
    private List<Number> input;

    /** The parameter block describing the requested analysis. */
    private ParameterBlock params;

    /**
     * The current count of the scheduled replications.
     */
    private Integer scheduledReplications = 0;

    /** The result of applied analysis algorithm. */
    private Serializable output;

    /**
     * The number of additional replications suggested by the analysis
     * algorithm.
     */
    private Integer additionalReplications;

    /**
     * Instantiates a new multi run analysis task.
     *
     * @param parent
     *          the parent activity
     * @param params
     *          the parameter block describing the required analysis
     * @param scheduledReplications
     *          the current count of the scheduled replications
     * @param input
     *          the input data of the analysis
     */
    public MultiRunAnalysisTask(IActivity parent, ParameterBlock params,
        Integer scheduledReplications, List<Number> input) {
      super(parent, "Multi Run Analysis Task");
      this.input = input;
      // A copy is used so that adding problemClass does not change the shared parameter block seen
      // by other tasks.
      this.params = params.getCopy();
      // The concrete class of the input list is recorded so the registry can pick an analyzer
      // factory that fits this data; it is only recorded when input is present.
      if (input != null) {
        this.params.addSubBl("problemClass", input.getClass());
      }
      this.scheduledReplications = scheduledReplications;
    }

    /**
     * Instantiates a new multi run analysis task.
     *
     * @param parent
     *          the parent activity
     * @param params
     *          the parameter block describing the required analysis
     * @param scheduledReplications
     *          the current count of the scheduled replications
     * @param input
     *          the input data of the analysis
     * @param state
     *          the problem solver state referencing the last result of the
     *          problem solver
     */
    public MultiRunAnalysisTask(IActivity parent, ParameterBlock params,
        Integer scheduledReplications, List<Number> input,
        IProblemSolverState<?, ?> state) {
      this(parent, params, scheduledReplications, input);
      this.state = state;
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
      // The literal name equals SCHEDULED_REPLICATIONS in MultiRunAnalysisDataBinding, so both
      // spellings address the same output.
      if ("scheduledReplications".equals(name)) {
        return (E) scheduledReplications;
      }
      if (MultiRunAnalysisDataBinding.MULTI_RUN_ANALYSIS_STATE.equals(name)) {
        return (E) state;
      }
      if ("additionalReplications".equals(name)) {
        return (E) additionalReplications;
      }
      if ("multiRunOutput".equals(name)) {
        return (E) output;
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
      // With no input, nothing is computed and the outputs keep their constructor values, so
      // additionalReplications stays null.
      if (input != null) {
        ProblemSolverFactory factory =
            (ProblemSolverFactory) SimSystem.getRegistry().getFactory(
                AbstractMultiRunAnalyzerFactory.class, params);

        IProblemSolver solver = factory.create(params);
        if (state == null) {
          state = solver.init();
        }

        // The returned state replaces the old one, so the next iteration continues from this
        // result.
        state = solver.solve(state, input);
        output = (Serializable) state.getCurrentResult();

        // The solver's next request is read as the number of extra replications and must be an
        // Integer.
        additionalReplications = (Integer) state.getNextRequest();

        // For example, 10 collected values and 5 requested replications give 15 scheduled
        // replications.
        scheduledReplications = input.size() + additionalReplications;
      }
    }

  }

}
