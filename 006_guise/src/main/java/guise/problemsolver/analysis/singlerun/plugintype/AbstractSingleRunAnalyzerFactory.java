package guise.problemsolver.analysis.singlerun.plugintype;

import org.dormelix.core.problemsolver.plugintype.AbstractProblemSolverFactory;

/**
 * abstract factory for all single-run analyser factories.
 **/
public class AbstractSingleRunAnalyzerFactory
    extends AbstractProblemSolverFactory {

  /**
   * serial version uid.
   **/
  private static final long serialVersionUID = -1335305844765300357L;

}
