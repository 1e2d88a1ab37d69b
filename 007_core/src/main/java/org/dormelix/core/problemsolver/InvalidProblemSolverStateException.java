package org.dormelix.core.problemsolver;

/**
 * Thrown when a problem solver is given a state it cannot work with.
 */
public class InvalidProblemSolverStateException extends RuntimeException {

  private static final long serialVersionUID = 2766361085498172365L;

  /**
   * Unchecked, so solve need not declare it.
   */
  public InvalidProblemSolverStateException(String message) {
    super(message);
  }
}
