/*
 * Collapses the per-assignment results of each parameter block into one number, the mean of those
 * results.
 */
package guise.problemsolver.configuration.processor.resultaggregator;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.dormelix.core.experiments.steering.VariablesAssignment;
import org.dormelix.core.math.statistics.univariate.ArithmeticMean;
import org.dormelix.core.parameters.ParameterBlock;

public class DefaultProcessorResultAggregator implements
    IProcessorResultAggregator {

  /** The serial version UID. */
  private static final long serialVersionUID = 8878954944123323668L;

  @Override
  public Map<ParameterBlock, Serializable> aggregate(
      Map<ParameterBlock, Map<VariablesAssignment, Serializable>> data) {
    Map<ParameterBlock, Serializable> result = new HashMap<ParameterBlock, Serializable>();
    for (Map.Entry<ParameterBlock, Map<VariablesAssignment, Serializable>> entry : data.entrySet()) {
      ParameterBlock assignment = entry.getKey();
      // Stays 0.0 when a block has no results, so such a block maps to 0.0 instead of being
      // dropped.
      Double mean = 0.0;
      int n = 0;
      for (Map.Entry<VariablesAssignment, Serializable> entry2 : entry.getValue().entrySet()) {
        n++;
        // Every result must be a Number; any other Serializable throws ClassCastException here.
        Double value = ((Number)entry2.getValue()).doubleValue();
        // Folds the value into the running mean, with n the count of values seen so far including
        // this one.
        mean = ArithmeticMean.arithmeticMean(mean, value, n);
      }
      result.put(assignment, mean);
    }
    return result;
  }

}
