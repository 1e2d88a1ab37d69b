/*
 * Base type for every factory whose products are IProblemConfigurator instances.
 */
package guise.problemsolver.configuration.problem.plugintype;

import guise.problemsolver.configuration.problem.IProblemConfigurator;

import org.dormelix.core.factories.Factory;
import org.dormelix.core.factories.IParameterFilterFactory;

/**
 * Subclasses must implement create from Factory and supportsParameters from
 * IParameterFilterFactory, which scores a given ParameterBlock.
 */
public abstract class ProblemConfiguratorFactory extends Factory<IProblemConfigurator<?>>
  implements IParameterFilterFactory {

  /**
   * Serial version UID.
   */
  private static final long serialVersionUID = -6666801611253141625L;

}
