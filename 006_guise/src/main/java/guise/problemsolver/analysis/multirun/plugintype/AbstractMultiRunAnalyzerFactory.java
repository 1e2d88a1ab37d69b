package guise.problemsolver.analysis.multirun.plugintype;

import org.dormelix.core.problemsolver.plugintype.AbstractProblemSolverFactory;

/**
 * abstract factory for all multi-run analyzer factories.
 **/
public class AbstractMultiRunAnalyzerFactory
    extends AbstractProblemSolverFactory {

  /**
   * serial version uid.
   */
  private static final long serialVersionUID = -5107475439501910773L;

}
