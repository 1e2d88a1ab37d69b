/*
 * Turns arrays into text, either bracketed by Arrays.toString in the dispArray overloads or joined
 * by a separator.
 */
package org.dormelix.core.util.misc;

import java.util.Arrays;

/**
 * String helpers.
 */
public final class Strings {

  private Strings() {
  }

  public static String dispArray(double[] array) {
    return Arrays.toString(array);
  }

  public static String dispArray(int[] array) {
    return Arrays.toString(array);
  }

  public static String dispArray(Object[] array) {
    return Arrays.toString(array);
  }

  /**
   * Joins the string forms of the elements with the separator.
   */
  public static String getSeparatedList(Object[] elements, String separator) {
    StringBuilder s = new StringBuilder();
    for (int i = 0; i < elements.length; i++) {
      // The separator goes before every element but the first, so {1, null, 3} with "," gives
      // "1,null,3"; an empty array gives an empty string.
      if (i > 0) {
        s.append(separator);
      }
      s.append(elements[i]);
    }
    return s.toString();
  }
}
