package guise.workflow.multirun;

/**
 * This class holds keys for the {@link MultiRunWorkflowModel} data binding.
 * 
 */
public final class MultiRunDataBinding {

  /** The key containing the single run parameters. */
  public static final String SINGLE_RUN_PARAMETERS = "singleRunParameters";

  /**
   * The key containing the multi-run post processing parameters.
   */
  public static final String MULTI_RUN_POST_PROCESSING_PARAMETERS =
      "multiRunPostProcessingParameters";

  /** The key containing an integer, the number of additional replications. */
  public static final String ADDITIONAL_REPLICATIONS = "additionalReplications";

  /**
   * The key for passing a single run result to the multi-run post processing. The
   * underlying object must be serializable.
   */
  public static final String SINGLE_RUN_RESULT = "singleRunResult";

  /** Private constructor to avoid instantiation. */
  private MultiRunDataBinding() {
  }
}
