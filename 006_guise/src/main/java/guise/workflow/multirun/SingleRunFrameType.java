package guise.workflow.multirun;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.dormelix.core.parameters.ParameterBlock;
import org.dormelix.worms.core.model.template.IFrameType;

/**
 * This frame type is used to model a single simulator run. Multiple single runs
 * than form a multi run.
 */
public final class SingleRunFrameType implements IFrameType {
  /** The one and only instance of this frame. */
  public static final SingleRunFrameType TYPE = new SingleRunFrameType();

  /** Data required to start the single run. */
  private final Map<String, Class<?>> input = new HashMap<String, Class<?>>();

  /** Data produced by the single run. */
  private final Map<String, Class<?>> output = new HashMap<String, Class<?>>();

  /**
   * Constructor which generates input and output and fills them with necessary
   * keys.
   */
  private SingleRunFrameType() {
    // The single run needs only its parameter block and yields one serializable result, which
    // feeds the post processing frame's input under the same key.
    input.put(MultiRunDataBinding.SINGLE_RUN_PARAMETERS, ParameterBlock.class);
    output.put(MultiRunDataBinding.SINGLE_RUN_RESULT, Serializable.class);
  }

  @Override
  public Map<String, Class<?>> getInput() {
    // Returns a read-only view, so the single shared instance cannot be changed by callers.
    return Collections.unmodifiableMap(input);
  }

  @Override
  public Map<String, Class<?>> getOutput() {
    return Collections.unmodifiableMap(output);
  }

  @Override
  public String toString() {
    return "Single Run Execution";
  }

}
