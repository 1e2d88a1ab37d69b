/*
 * Binds AbstractFilteringFactory to ProblemResultAggregatorFactory as its product type and
 * declares nothing beyond a serial version uid.
 */
package guise.problemsolver.configuration.problem.resultaggregator.plugintype;

import org.dormelix.core.factories.AbstractFilteringFactory;

public class AbstractProblemResultAggregatorFactory extends
  AbstractFilteringFactory<ProblemResultAggregatorFactory> {

  /**
   * Serial version UID.
   */
  private static final long serialVersionUID = 6248712422639864802L;

}
