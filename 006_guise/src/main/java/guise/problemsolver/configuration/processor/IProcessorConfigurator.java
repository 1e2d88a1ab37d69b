package guise.problemsolver.configuration.processor;

import java.io.Serializable;
import java.util.Map;

import org.dormelix.core.parameters.ParameterBlock;
import org.dormelix.core.problemsolver.IProblemSolver;

/**
 * processor configurators are used to analyze a processor for a specified
 * simulation 'goal'.
 * 
 */
public interface IProcessorConfigurator<S extends IProcessorConfiguratorState<?>>
    extends IProblemSolver<S, Map<ParameterBlock, Serializable>> {
}
