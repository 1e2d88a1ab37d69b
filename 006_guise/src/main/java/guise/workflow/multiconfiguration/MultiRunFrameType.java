/*
 * Frame type for running one configuration several times, filled by MultiRunWorkflowModel. It
 * takes the multi run parameter block and yields a Serializable result under MULTI_RUN_RESULT,
 * which both the evaluation and pre-processing frame types read.
 */
package guise.workflow.multiconfiguration;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.dormelix.core.parameters.ParameterBlock;
import org.dormelix.worms.core.model.template.IFrameType;

public final class MultiRunFrameType implements IFrameType {

  /** Singleton. */
  public static final MultiRunFrameType TYPE = new MultiRunFrameType();

  /** Input variables. */
  private final Map<String, Class<?>> input;
  
  /** Output variables. */
  private final Map<String, Class<?>> output;

  /**
   * Hide constructor for singleton pattern.
   */
  private MultiRunFrameType() {
    super();
    input = new HashMap<>();
    output = new HashMap<>();

    // Same key under which generateWorkflowParameters nests the multi run block.
    input.put(MultiConfigurationDataBinding.MULTI_RUN_PARAMETERS,
        ParameterBlock.class);
    
    output.put(MultiConfigurationDataBinding.MULTI_RUN_RESULT, Serializable.class);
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
    return "Multi Run Execution";
  }
}
