/*
 * Frame type for the configuration pre-processing step, filled by
 * ConfigurationCreationWorkflowModel. Its frame reads the current configurations, the last multi
 * run output and the pre-processing parameters. It writes back the next problem and processor
 * configurations plus the finished flag. MultiConfigurationWorkflowModel enters this step before
 * each multi run and tests the flag to choose between another run and the end.
 */
package guise.workflow.multiconfiguration;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.dormelix.core.experiments.steering.VariablesAssignment;
import org.dormelix.core.parameters.ParameterBlock;
import org.dormelix.worms.core.model.template.IFrameType;

public final class MultiConfigurationPreProcessingFrameType implements IFrameType {

  /** Singleton. */
  public static final MultiConfigurationPreProcessingFrameType TYPE = new MultiConfigurationPreProcessingFrameType();

  /** Input variables. */
  private final Map<String, Class<?>> input;
  
  /** Output variables. */
  private final Map<String, Class<?>> output;

  /**
   * Hide constructor for singleton pattern.
   */
  private MultiConfigurationPreProcessingFrameType() {
    super();
    input = new HashMap<>();
    output = new HashMap<>();

    input.put(MultiConfigurationDataBinding.CURRENT_PROBLEM_CONFIGURATION,
        VariablesAssignment.class);
    input.put(MultiConfigurationDataBinding.CURRENT_PROCESSOR_CONFIGURATION,
        VariablesAssignment.class);
    input.put(MultiConfigurationDataBinding.MULTI_RUN_RESULT, Serializable.class);
    input.put(MultiConfigurationDataBinding.CONFIGURATION_PRE_PROCESSING_PARAMS,
        ParameterBlock.class);

    // Both configuration keys are input and output, so each pass replaces the configurations the
    // previous pass left.
    output.put(MultiConfigurationDataBinding.CURRENT_PROBLEM_CONFIGURATION,
        VariablesAssignment.class);
    output.put(MultiConfigurationDataBinding.CURRENT_PROCESSOR_CONFIGURATION,
        VariablesAssignment.class);
    // Read by ConfigurationsFinishedCondition; together with an empty configuration list it routes
    // the workflow to its end.
    output.put(MultiConfigurationDataBinding.CONFIGURATION_CREATION_FINISHED, Boolean.class);
  }

  @Override
  public Map<String, Class<?>> getInput() {
    return Collections.unmodifiableMap(input);
  }

  @Override
  public Map<String, Class<?>> getOutput() {
    return Collections.unmodifiableMap(output);
  }

  @Override
  public String toString() {
    return "Configuration Pre Processing";
  }
}
