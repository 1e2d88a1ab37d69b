package org.dormelix.core.util.misc;

/**
 * Comparison helpers.
 */
public final class Comparators {

  private Comparators() {
  }

  /**
   * Null-safe equality: true if both are null or a.equals(b).
   */
  public static boolean equal(Object a, Object b) {
    // Only a is dereferenced, so a null b just gives false.
    return a == null ? b == null : a.equals(b);
  }
}
