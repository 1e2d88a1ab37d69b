/*
 * State contract for processor configurators: RES is the result type, and each next request is a
 * list of ParameterBlocks.
 */
package guise.problemsolver.configuration.processor;

import java.util.List;

import org.dormelix.core.parameters.ParameterBlock;
import org.dormelix.core.problemsolver.IProblemSolverState;

public interface IProcessorConfiguratorState<RES> extends
  IProblemSolverState<RES, List<ParameterBlock>> {
}
