/*
 * Frame type for the evaluation step of the multi-configuration workflow, filled by
 * ConfigurationEvaluationWorkflowModel. Its frame reads the current problem and processor
 * configurations plus the multi run output. It declares no outputs, so evaluation writes nothing
 * back through this frame.
 */
package guise.workflow.multiconfiguration;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.dormelix.core.experiments.steering.VariablesAssignment;
import org.dormelix.worms.core.model.template.IFrameType;

public final class MultiConfigurationEvaluationFrameType implements IFrameType {

  /** Singleton. */
  public static final MultiConfigurationEvaluationFrameType TYPE = new MultiConfigurationEvaluationFrameType();

  /** Input variables. */
  private final Map<String, Class<?>> input;

  /** Output variables. */
  private final Map<String, Class<?>> output;

  /**
   * Hide constructor for singleton pattern.
   */
  private MultiConfigurationEvaluationFrameType() {
    super();
    input = new HashMap<>();
    output = new HashMap<>();

    input.put(MultiConfigurationDataBinding.CURRENT_PROBLEM_CONFIGURATION,
        VariablesAssignment.class);
    input.put(MultiConfigurationDataBinding.CURRENT_PROCESSOR_CONFIGURATION,
        VariablesAssignment.class);
    // Declared as Serializable to match what MultiRunFrameType outputs under the same key, so the
    // run result can flow straight into evaluation.
    input.put(MultiConfigurationDataBinding.MULTI_RUN_RESULT, Serializable.class);
  }

  @Override
  public Map<String, Class<?>> getInput() {
    // Read-only view; only the constructor fills the singleton's maps.
    return Collections.unmodifiableMap(input);
  }

  @Override
  public Map<String, Class<?>> getOutput() {
    return Collections.unmodifiableMap(output);
  }

  @Override
  public String toString() {
    return "Configuration Evaluation";
  }
}
