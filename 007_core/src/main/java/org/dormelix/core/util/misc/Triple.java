/*
 * Holds three values that are fixed at construction, since there are no setters, with equality and
 * hashing built from all three.
 */
package org.dormelix.core.util.misc;

import java.io.Serializable;
import java.util.Objects;

/**
 * A triple of three values, equal when all three values are equal.
 */
public class Triple<A, B, C> implements Serializable {

  private static final long serialVersionUID = 4553193453781212734L;

  private A a;

  private B b;

  private C c;

  public Triple(A a, B b, C c) {
    this.a = a;
    this.b = b;
    this.c = c;
  }

  public A getA() {
    return a;
  }

  public B getB() {
    return b;
  }

  public C getC() {
    return c;
  }

  @Override
  public boolean equals(Object o) {
    // Only the values are compared, not the type arguments, so any two triples with equal values
    // are equal, and a null value matches only a null.
    if (!(o instanceof Triple)) {
      return false;
    }
    Triple<?, ?, ?> t = (Triple<?, ?, ?>) o;
    return Objects.equals(a, t.a) && Objects.equals(b, t.b) && Objects.equals(c, t.c);
  }

  @Override
  public int hashCode() {
    return Objects.hash(a, b, c);
  }

  @Override
  public String toString() {
    return "(" + a + ", " + b + ", " + c + ")";
  }
}
