package guise.problemsolver.configuration.problem;

import java.io.Serializable;
import java.util.Map;

import org.dormelix.core.experiments.steering.VariablesAssignment;
import org.dormelix.core.problemsolver.IProblemSolver;

/**
 * problem configurators are used to analyze a problem (resp. model) for a
 * specified simulation 'goal'. Problem configurators in JAMES II take the
 * following things as input:
 * <ul>
 * <li>A {@link VariablesAssignment} to be analyzed. {@link VariablesAssignment}
 * s should be denoted by aliases, as, e.g., <code>variable.0</code> (meaning
 * the first possible initialization of variable <code>variable</code>, resp.
 * <code>variable.2</code> (the third), etc. The aggregator has to keep track of
 * this.
 *
 * <li>A set of {@link ParameterBlock}s. These configurations describe a
 * concrete initialization of all solvers and factories in the software
 * environment. These parameter blocks e.g. give rise to the initialization of a
 * DORMELIX experiment data factory. Thus, one flatten's the optionality of those
 * concrete instantiation of compatible factories wrt. constraints (usually
 * provided by plug-in constraints).
 * </ul>
 */
public interface IProblemConfigurator<S extends IProblemConfiguratorState<?>>
  extends IProblemSolver<S, Map<VariablesAssignment, Map<String, Serializable>>> {
}
