/*
 * Supplies a new DefaultProblemResultAggregator on each request and reports the same support score
 * for any parameter block.
 */
package guise.problemsolver.configuration.problem.resultaggregator;

import guise.problemsolver.configuration.problem.resultaggregator.plugintype.ProblemResultAggregatorFactory;

import org.dormelix.core.parameters.ParameterBlock;

public class DefaultProblemResultAggregatorFactory extends ProblemResultAggregatorFactory {

  /**
   * Serial version UID.
   */
  private static final long serialVersionUID = 4095632008184654068L;

  /**
   * The parameters are never read, so each call returns a fresh aggregator that no other caller
   * shares.
   */
  @Override
  public IProblemResultAggregator create(ParameterBlock parameters) {
    return new DefaultProblemResultAggregator();
  }

  /**
   * Always returns 1 for any block, including null, because the argument is not used.
   */
  @Override
  public int supportsParameters(ParameterBlock parameters) {
    return 1;
  }
}
