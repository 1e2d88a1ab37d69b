package org.dormelix.core.util.exceptions;

/**
 * Thrown by methods an implementation does not support.
 */
public class OperationNotSupportedException extends RuntimeException {

  private static final long serialVersionUID = -2542427339296745617L;

  /**
   * Unchecked, so methods can throw it without declaring it.
   */
  public OperationNotSupportedException() {
    super();
  }

  public OperationNotSupportedException(String message) {
    super(message);
  }
}
