/*
 * Binds AbstractFilteringFactory to ProblemConfiguratorFactory as its product type and adds
 * nothing beyond a serial version uid.
 */
package guise.problemsolver.configuration.problem.plugintype;

import org.dormelix.core.factories.AbstractFilteringFactory;

public class AbstractProblemConfiguratorFactory extends
  AbstractFilteringFactory<ProblemConfiguratorFactory> {

  /**
   * Serial version UID.
   */
  private static final long serialVersionUID = 237314666852697688L;

}
