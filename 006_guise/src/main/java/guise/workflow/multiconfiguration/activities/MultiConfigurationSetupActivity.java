package guise.workflow.multiconfiguration.activities;

import java.util.List;
import java.util.Map;

import org.dormelix.core.parameters.ParameterBlock;
import org.dormelix.worms.core.model.AbstractActivity;
import org.dormelix.worms.core.model.AbstractWFTask;
import org.dormelix.worms.core.model.IActivity;
import org.dormelix.worms.core.model.IWFTask;

/**
 * Initializes the multi configuration workflow and sets up all input/output
 * parameters.
 * 
 */
public class MultiConfigurationSetupActivity extends AbstractActivity {

  /**
   * Initializes the activity input and output data.
   */
  public MultiConfigurationSetupActivity() {
    // The key names registered here must match the names getOutputValue answers to and the
    // sub-block names read in internalRun.
    addInput("multiConfigurationParameters", ParameterBlock.class);
    addOutput(MULTI_RUN_PARAMETERS, ParameterBlock.class);
    // This output name is a literal, while the sub-block read into it uses
    // CONFIGURATION_PRE_PROCESSING_PARAMS, whose value is a different string.
    addOutput("configurationPreProcessingParams", ParameterBlock.class);
  }

  /** Identifier for multi run parameters. */
  public static final String MULTI_RUN_PARAMETERS = "multiRunParameters";

  /** Identifier for configuration pre-processing parameters. */
  public static final String CONFIGURATION_PRE_PROCESSING_PARAMS =
      "configPostProcessingParams";

  @Override
  protected IWFTask create(List<Map<String, Object>> input) {
    ParameterBlock config =
        this.<ParameterBlock> getValueForInput("multiConfigurationParameters",
            input);
    // The task keeps only the input block; splitting it happens in internalRun, not here.
    return new MultiConfigurationSetupTask(this, config);
  }

  /**
   * Splits the multi configuration parameters into multi run and, if needed,
   * configuration post-processing parameters.
   * 
   */
  static class MultiConfigurationSetupTask extends AbstractWFTask {

    /**
     * multi run parameters (required).
     */
    private ParameterBlock multiRunParams;

    /**
     * configuration post-processing parameters (optional).
     */
    private ParameterBlock postProcParams;

    /**
     * the encompassing multi configuration parameters.
     */
    private ParameterBlock config;

    /**
     * Initializes the task, provides the multi configuration parameters.
     * 
     * @param parent
     *          parent activity
     * @param config
     *          multi configuration parameters
     */
    public MultiConfigurationSetupTask(IActivity parent, ParameterBlock config) {
      super(parent, "Multi Configuration Setup");
      this.config = config;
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
      // Before internalRun both fields are null, so an output read earlier yields null for every
      // name.
      if (MULTI_RUN_PARAMETERS.equals(name)) {
        return (E) multiRunParams;
      }
      if ("configurationPreProcessingParams".equals(name)) {
        return (E) postProcParams;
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
      // A sub-block absent from the input block leaves the matching output as whatever getSubBlock
      // returns for a missing name.
      multiRunParams =
          config.getSubBlock(MultiConfigurationSetupActivity.MULTI_RUN_PARAMETERS);
      postProcParams =
          config
              .getSubBlock(MultiConfigurationSetupActivity.CONFIGURATION_PRE_PROCESSING_PARAMS);
    }

  }

}
