package guise.problemsolver.configuration.problem.resultaggregator;

import java.io.Serializable;
import java.util.Map;

import org.dormelix.core.experiments.steering.VariablesAssignment;
import org.dormelix.core.parameters.ParameterBlock;

/**
 * this interface is used to aggregate the results of the experiments per
 * variables assignment.
 *
 */
public interface IProblemResultAggregator extends Serializable {

  /**
   * Maps each assignment's results, keyed by the parameter block that produced them, to one value
   * per assignment.
   */
  public Map<VariablesAssignment, Serializable> aggregate(
      Map<VariablesAssignment, Map<ParameterBlock, Serializable>> data);
}
