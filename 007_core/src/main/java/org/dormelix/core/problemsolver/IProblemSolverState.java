package org.dormelix.core.problemsolver;

import java.io.Serializable;

/**
 * The state of a problem solver: the result so far and what the solver asks for next.
 *
 * @param <RES>
 *          type of the result
 * @param <REQ>
 *          type of the request (e.g. whether more input is needed)
 */
public interface IProblemSolverState<RES, REQ> extends Serializable {

  RES getCurrentResult();

  REQ getNextRequest();
}
