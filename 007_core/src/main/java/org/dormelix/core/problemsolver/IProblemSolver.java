package org.dormelix.core.problemsolver;

import java.io.Serializable;

/**
 * A problem solver keeps no state of its own: {@link #init()} gives a fresh state,
 * {@link #solve(IProblemSolverState, Object)} the state after taking the input.
 *
 * @param <S>
 *          the type of the solver's states
 * @param <I>
 *          the type of the input
 */
public interface IProblemSolver<S extends IProblemSolverState<?, ?>, I> extends Serializable {

  /**
   * Each call gives a fresh state, which the caller then passes to solve.
   */
  S init();

  /**
   * @throws InvalidProblemSolverStateException
   *           if the state is not one of this solver's
   */
  S solve(IProblemSolverState<?, ?> state, I input);
}
