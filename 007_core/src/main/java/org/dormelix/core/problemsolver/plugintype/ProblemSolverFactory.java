package org.dormelix.core.problemsolver.plugintype;

import org.dormelix.core.factories.Factory;
import org.dormelix.core.factories.IParameterFilterFactory;
import org.dormelix.core.problemsolver.IProblemSolver;

/**
 * Creates problem solvers. Callers put the class of the problem into the parameters (sub-block
 * {@link #PROBLEM_CLASS}) before the selection.
 */
@SuppressWarnings("rawtypes")
public abstract class ProblemSolverFactory extends Factory<IProblemSolver> implements
    IParameterFilterFactory {

  private static final long serialVersionUID = -3906306377931367152L;

  /**
   * Sub-block name under which callers put the problem class before factories are rated.
   */
  public static final String PROBLEM_CLASS = "problemClass";
}
