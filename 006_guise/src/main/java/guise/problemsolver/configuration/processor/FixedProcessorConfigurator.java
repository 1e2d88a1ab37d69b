/*
 * Processor configurator whose state asks for the same stored parameter block in every round.
 * Feeding results back discards them and starts a fresh state, so no outcome changes the next
 * request. The state never reports a result.
 */
package guise.problemsolver.configuration.processor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.dormelix.core.parameters.ParameterBlock;
import org.dormelix.core.problemsolver.IProblemSolverState;

/**
 * Processor configurator that requests the one processor configuration it was given, in every
 * round.
 */
public class FixedProcessorConfigurator implements
    IProcessorConfigurator<FixedProcessorConfigurator.State> {

  private static final long serialVersionUID = 2716329950622155385L;

  private final ParameterBlock configuration;

  public FixedProcessorConfigurator(ParameterBlock configuration) {
    this.configuration = configuration;
  }

  @Override
  public State init() {
    return new State(configuration);
  }

  @Override
  public State solve(IProblemSolverState<?, ?> state, Map<ParameterBlock, Serializable> input) {
    // Both the previous state and the input are ignored; each round returns a new state built from
    // the same configuration.
    return init();
  }

  /** Requests the given configuration. */
  public static class State implements IProcessorConfiguratorState<Object> {

    private static final long serialVersionUID = -3093006218706848006L;

    private final ParameterBlock configuration;

    State(ParameterBlock configuration) {
      this.configuration = configuration;
    }

    @Override
    public Object getCurrentResult() {
      // No result is ever produced, so callers get nothing from this state except requests.
      return null;
    }

    @Override
    public List<ParameterBlock> getNextRequest() {
      List<ParameterBlock> result = new ArrayList<>();
      // Each request is a new one-element list holding the block's getCopy rather than the stored
      // block itself.
      result.add(configuration.getCopy());
      return result;
    }
  }
}
