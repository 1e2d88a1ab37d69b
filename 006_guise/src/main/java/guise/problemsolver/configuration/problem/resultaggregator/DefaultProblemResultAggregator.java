package guise.problemsolver.configuration.problem.resultaggregator;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.dormelix.core.experiments.steering.VariablesAssignment;
import org.dormelix.core.math.statistics.univariate.ArithmeticMean;
import org.dormelix.core.parameters.ParameterBlock;

/**
 * a dummy aggregation 100% based on arithmetic means. fiducial results are
 * overwritten/ignored.
 */
public class DefaultProblemResultAggregator implements IProblemResultAggregator {

  /**
   * serial version uid.
   */
  private static final long serialVersionUID = 8878954944123323668L;

  @Override
  public Map<VariablesAssignment, Serializable> aggregate(
      final Map<VariablesAssignment, Map<ParameterBlock, Serializable>> data) {
    // this "dummy" implementation always returns the arithmetic mean
    // --> override this method to define your own own default behaviour!
    Map<VariablesAssignment, Serializable> result = new HashMap<>();

    // Yields one output entry per variables assignment. The ParameterBlock keys of the inner map
    // are not used.
    for (Map.Entry<VariablesAssignment, Map<ParameterBlock, Serializable>> entry : data
        .entrySet()) {

      VariablesAssignment assignment = entry.getKey();
      // An assignment with no results is stored as 0.0.
      Double mean = 0.0;
      int n = 0;
      for (Map.Entry<ParameterBlock, Serializable> entry2 : entry.getValue()
          .entrySet()) {
        n++;
        // Every result must be a Number, or this cast throws ClassCastException.
        Double value = ((Number) entry2.getValue()).doubleValue();
        mean = ArithmeticMean.arithmeticMean(mean, value, n);
      }
      result.put(assignment, mean);
    }
    return result;
  }
}
