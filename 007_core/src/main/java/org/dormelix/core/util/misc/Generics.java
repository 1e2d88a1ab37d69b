package org.dormelix.core.util.misc;

/**
 * Helpers for generic types.
 */
public final class Generics {

  private Generics() {
  }

  /**
   * Casts the object to the type the caller expects (unchecked).
   */
  @SuppressWarnings("unchecked")
  public static <T> T autoCast(Object o) {
    // The cast is erased, so a wrong type fails only where the caller uses the value, with a
    // ClassCastException.
    return (T) o;
  }
}
