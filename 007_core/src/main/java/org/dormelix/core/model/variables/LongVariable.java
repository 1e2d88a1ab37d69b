/*
 * Wraps one long as a serializable model variable; the value is set only in the constructor and
 * never changes.
 */
package org.dormelix.core.model.variables;

import java.io.Serializable;

/**
 * A model variable holding a long value.
 */
public class LongVariable implements Serializable {

  private static final long serialVersionUID = 8841329001247771315L;

  private final long value;

  public LongVariable(long value) {
    this.value = value;
  }

  public long getValue() {
    return value;
  }
}
