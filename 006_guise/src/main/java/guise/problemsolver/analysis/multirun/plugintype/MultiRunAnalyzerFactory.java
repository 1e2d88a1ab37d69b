package guise.problemsolver.analysis.multirun.plugintype;

import org.dormelix.core.problemsolver.plugintype.ProblemSolverFactory;

/**
 * general multi-run analyzer factory.
 **/
public abstract class MultiRunAnalyzerFactory
    extends ProblemSolverFactory {

  /** serial version uid. **/
  private static final long serialVersionUID = 2230102474055628979L;

}
