/*
 * Frame type of the single template transition in GuiseWorkflowModel, whose frame runs
 * MultiConfigurationWorkflowModel as a subworkflow. It needs the problem URI from the blackboard
 * and declares no outputs.
 */
package guise.workflow;

import java.net.URI;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.dormelix.worms.core.model.template.IFrameType;

public final class MultiConfigurationRunFrameType implements IFrameType {

  /** Singleton. */
  public static final IFrameType TYPE = new MultiConfigurationRunFrameType();

  /** Input variables. */
  private final Map<String, Class<?>> input;
  
  /** Output variables. */
  private final Map<String, Class<?>> output;

  /**
   * Hide constructor for singleton pattern.
   */
  private MultiConfigurationRunFrameType() {
    super();
    input = new HashMap<>();
    output = new HashMap<>();

    // Keyed by GuiseDataBinding.PROBLEM_URI, so the value stored there must be a URI.
    input.put(GuiseDataBinding.PROBLEM_URI, URI.class);
  }

  @Override
  public Map<String, Class<?>> getInput() {
    // Read-only view, so callers cannot alter the shared singleton's map.
    return Collections.unmodifiableMap(input);
  }

  @Override
  public Map<String, Class<?>> getOutput() {
    return Collections.unmodifiableMap(output);
  }

  @Override
  public String toString() {
    return "Multi Configuration Execution";
  }

}
