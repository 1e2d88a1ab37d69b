/*
 * Contract for reducing the per-assignment results of each parameter block to a single value per
 * block.
 */
package guise.problemsolver.configuration.processor.resultaggregator;

import java.io.Serializable;
import java.util.Map;

import org.dormelix.core.experiments.steering.VariablesAssignment;
import org.dormelix.core.parameters.ParameterBlock;

public interface IProcessorResultAggregator extends Serializable {

  Map<ParameterBlock, Serializable> aggregate(Map<ParameterBlock, Map<VariablesAssignment, Serializable>> data);
  
}
