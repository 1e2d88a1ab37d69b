/*
 * Base type for every factory whose products are IProblemResultAggregator instances.
 */
package guise.problemsolver.configuration.problem.resultaggregator.plugintype;

import guise.problemsolver.configuration.problem.resultaggregator.IProblemResultAggregator;

import org.dormelix.core.factories.Factory;
import org.dormelix.core.factories.IParameterFilterFactory;

/**
 * Concrete subclasses supply create from Factory and supportsParameters from
 * IParameterFilterFactory, as DefaultProblemResultAggregatorFactory does.
 */
public abstract class ProblemResultAggregatorFactory extends Factory<IProblemResultAggregator>
  implements IParameterFilterFactory {

  /**
   * Serial version UID.
   */
  private static final long serialVersionUID = 685110061971761668L;

}
