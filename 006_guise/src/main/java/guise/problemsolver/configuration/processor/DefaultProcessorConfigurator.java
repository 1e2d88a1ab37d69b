/*
 * Placeholder processor configurator: init and solve each build a new
 * DefaultProcessorConfiguratorState, so every state it hands out has a null result and requests
 * one empty parameter block.
 */
package guise.problemsolver.configuration.processor;

import java.io.Serializable;
import java.util.Map;

import org.dormelix.core.parameters.ParameterBlock;
import org.dormelix.core.problemsolver.IProblemSolverState;

/**
 * a default dummy problem solver for the configuration purpose of processors.
 *
 */
public class DefaultProcessorConfigurator
    implements
    IProcessorConfigurator<DefaultProcessorConfiguratorState> {

  /**
   * serial version uid.
   */
  private static final long serialVersionUID = -1819577805595227133L;

  @Override
  public DefaultProcessorConfiguratorState init() {
    return new DefaultProcessorConfiguratorState();
  }

  /**
   * Neither the given state nor the input map is read, so a state of any type, or null input, is
   * accepted, and repeated calls never change the outcome.
   */
  @Override
  public DefaultProcessorConfiguratorState solve(
      final IProblemSolverState<?, ?> state,
      final Map<ParameterBlock, Serializable> input) {
    return new DefaultProcessorConfiguratorState();
  }

}
