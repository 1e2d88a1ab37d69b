package org.dormelix.core.model;

/**
 * Thrown when a model is found inconsistent while it is read or computed.
 */
public class InvalidModelException extends RuntimeException {

  private static final long serialVersionUID = -1739834517718413902L;

  /**
   * Unchecked, so code that reads or computes models need not declare it.
   */
  public InvalidModelException(String message) {
    super(message);
  }
}
