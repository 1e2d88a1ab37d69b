package org.dormelix.core.problemsolver.plugintype;

import org.dormelix.core.factories.AbstractFilteringFactory;

/**
 * Plug-in type of the problem solver factories.
 */
public class AbstractProblemSolverFactory extends AbstractFilteringFactory<ProblemSolverFactory> {

  /**
   * Its solver factories are listed under this class's name in META-INF/services.
   */
  private static final long serialVersionUID = 8141460981425913371L;
}
