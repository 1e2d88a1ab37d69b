package guise.workflow.multirun.postprocessing.analysis;

/**
 * A constant holder class for data bindings used by the multi run analysis
 * components.
 *
 */
public final class MultiRunAnalysisDataBinding {

  /**
   * ID described if the current multi run analysis was skipped.
   */
  public static final String MULTI_RUN_ANALYSIS_SKIPPED =
      "multiRunAnalysisSkipped";

  /**
   * ID used for the problem solver state of the multi run analysis.
   */
  public static final String MULTI_RUN_ANALYSIS_STATE = "multiRunAnalysisState";

  /**
   * ID used for the number of scheduled replications.
   */
  public static final String SCHEDULED_REPLICATIONS = "scheduledReplications";

  /**
   * ID used for the number of executed replications.
   */
  public static final String EXECUTED_REPLICATIONS = "executedReplications";

  /** ID used for the input of the multi run analysis. */
  public static final String MULTI_RUN_ANALYSIS_INPUT =
      "mutiRunAnalysisInput";

  /**
   * Private constructor to prevent instantiation.
   */
  private MultiRunAnalysisDataBinding() {
    // do nothing
  }
}
