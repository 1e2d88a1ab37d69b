package guise.problemsolver.configuration.problem;

import java.util.List;

import org.dormelix.core.experiments.steering.VariablesAssignment;
import org.dormelix.core.problemsolver.IProblemSolverState;

/**
 * state interface for problem configurators.
 *
 */
public interface IProblemConfiguratorState<RES> extends
  IProblemSolverState<RES, List<VariablesAssignment>> {
}
