package org.dormelix.core.util.misc;

import java.io.Serializable;

/**
 * A mutable pair of two values.
 *
 * @param <A>
 *          type of the first value
 * @param <B>
 *          type of the second value
 */
public class Pair<A, B> implements Serializable {

  private static final long serialVersionUID = -3460373316213505364L;

  private A firstValue;

  private B secondValue;

  /**
   * Both values stay null until set.
   */
  public Pair() {
  }

  public Pair(A firstValue, B secondValue) {
    this.firstValue = firstValue;
    this.secondValue = secondValue;
  }

  public A getFirstValue() {
    return firstValue;
  }

  public B getSecondValue() {
    return secondValue;
  }

  public void setFirstValue(A firstValue) {
    this.firstValue = firstValue;
  }

  /**
   * Sets the second value. The parameter is not typed B so that the value can also be set
   * through a wildcard type, e.g. a double on a {@code Pair<? extends Number, ? extends Number>};
   * the caller must pass a value of the pair's real second type.
   */
  @SuppressWarnings("unchecked")
  public void setSecondValue(Object secondValue) {
    // The cast is erased and checks nothing. A wrong type shows up as a ClassCastException
    // wherever the value is later read as B.
    this.secondValue = (B) secondValue;
  }

  @Override
  public String toString() {
    // For example, values 1 and null give "(1, null)".
    return "(" + firstValue + ", " + secondValue + ")";
  }
}
