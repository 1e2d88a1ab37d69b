package guise.problemsolver.configuration.problem;

import guise.problemsolver.configuration.problem.plugintype.ProblemConfiguratorFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.dormelix.core.experiments.steering.VariablesAssignment;
import org.dormelix.core.parameters.ParameterBlock;
import org.dormelix.core.parameters.ParameterBlocks;

/**
 * Creates a {@link SweepProblemConfigurator} over every combination of the values of the
 * problem variables: the value of sub-block {@link #VARIABLES} maps each variable's name to its
 * value or to the collection (or array) of values to try. No variables: one configuration, the
 * problem's defaults.
 */
public class SweepProblemConfiguratorFactory extends ProblemConfiguratorFactory {

  private static final long serialVersionUID = 1738609071212768404L;

  public static final String VARIABLES = "variables";

  @Override
  public IProblemConfigurator<?> create(ParameterBlock params) {
    List<VariablesAssignment> configs = new ArrayList<>();
    // Starts from one empty assignment, so with no variables the sweep is exactly that one
    // configuration.
    configs.add(new VariablesAssignment());
    Map<String, ?> variables = ParameterBlocks.getSubBlockValue(params, VARIABLES);
    if (variables != null) {
      // Cartesian product: each variable multiplies the count by its number of values. a={1,2} and
      // b={x,y,z} give 6, with later variables varying fastest. A variable with an empty
      // collection leaves no configurations.
      for (Map.Entry<String, ?> variable : variables.entrySet()) {
        List<VariablesAssignment> combined = new ArrayList<>();
        for (VariablesAssignment config : configs) {
          for (Object value : values(variable.getValue())) {
            VariablesAssignment c = new VariablesAssignment();
            c.putAll(config);
            c.put(variable.getKey(), value);
            combined.add(c);
          }
        }
        configs = combined;
      }
    }
    return new SweepProblemConfigurator(configs);
  }

  private static Collection<?> values(Object value) {
    if (value instanceof Collection) {
      return (Collection<?>) value;
    }
    // Only object arrays are spread. A primitive array stays a single value.
    if (value instanceof Object[]) {
      return Arrays.asList((Object[]) value);
    }
    // Any other value becomes a one-element list.
    return Arrays.asList(value);
  }

  @Override
  public int supportsParameters(ParameterBlock parameters) {
    return 1;
  }
}
