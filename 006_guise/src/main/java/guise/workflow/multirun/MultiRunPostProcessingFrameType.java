package guise.workflow.multirun;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.dormelix.core.parameters.ParameterBlock;
import org.dormelix.worms.core.model.template.IFrameType;

/**
 * Frame type for the frame which takes the result of a single run and
 * collects or analyses them.
 */
public final class MultiRunPostProcessingFrameType implements IFrameType {
  /** The one and only instance of this frame type. */
  public static final MultiRunPostProcessingFrameType TYPE =
      new MultiRunPostProcessingFrameType();

  /** The input required for the frame type. */
  private final Map<String, Class<?>> input = new HashMap<String, Class<?>>();

  /** The output required for the frame type. */
  private final Map<String, Class<?>> output = new HashMap<String, Class<?>>();

  /** Private constructor. */
  private MultiRunPostProcessingFrameType() {
    // Each single run result enters the post processing together with its parameter block.
    input.put(MultiRunDataBinding.SINGLE_RUN_RESULT, Serializable.class);
    input.put(MultiRunDataBinding.MULTI_RUN_POST_PROCESSING_PARAMETERS,
        ParameterBlock.class);

    output.put("multiRunOutput", Serializable.class);
    // The post processing reports how many further replications are needed; the workflow model
    // reads this to decide whether to stop.
    output.put(MultiRunDataBinding.ADDITIONAL_REPLICATIONS, Integer.class);
  }

  @Override
  public Map<String, Class<?>> getInput() {
    // Callers receive read-only views, so the shared singleton's ports cannot be changed.
    return Collections.unmodifiableMap(input);
  }

  @Override
  public Map<String, Class<?>> getOutput() {
    return Collections.unmodifiableMap(output);
  }

  @Override
  public String toString() {
    return "Multi Run Post Processing";
  }
}
