/*
 * Fixed state that yields no result and always asks for exactly one empty ParameterBlock.
 */
package guise.problemsolver.configuration.processor;

import java.util.ArrayList;
import java.util.List;

import org.dormelix.core.parameters.ParameterBlock;

public class DefaultProcessorConfiguratorState implements
  IProcessorConfiguratorState<Object> {

  /**
   * Serial version UID.
   */
  private static final long serialVersionUID = -8318128792832814219L;

  @Override
  public Object getCurrentResult() {
    // The result is always null, so callers must handle a missing result.
    return null;
  }

  @Override
  public List<ParameterBlock> getNextRequest() {
    // A new list is built on each call, so a caller that changes it does not affect later
    // requests.
    List<ParameterBlock> result = new ArrayList<>();
    result.add(new ParameterBlock());
    return result;
  }
}
