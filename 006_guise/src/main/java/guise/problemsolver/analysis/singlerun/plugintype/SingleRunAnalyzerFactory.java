package guise.problemsolver.analysis.singlerun.plugintype;

import org.dormelix.core.problemsolver.plugintype.ProblemSolverFactory;

/**
 * general single-run analyzer factory.
 **/
public abstract class SingleRunAnalyzerFactory extends ProblemSolverFactory {

  /**
   * serial version uid.
   */
  private static final long serialVersionUID = -2564277285207774423L;

}
