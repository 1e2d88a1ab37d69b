/*
 * Constant leaf of an expression tree: calc ignores the environment and returns this same node.
 * Two nodes are equal when their values are equal by Objects.equals, null included, whatever their
 * type parameter.
 */
package org.dormelix.core.math.parsetree;

import java.util.Objects;

import org.dormelix.core.math.parsetree.variables.IEnvironment;

/**
 * A leaf holding a constant value; it evaluates to itself.
 *
 * @param <V>
 *          the value type
 */
public class ValueNode<V> implements INode {

  private static final long serialVersionUID = 2962542938463424193L;

  private final V value;

  public ValueNode(V value) {
    this.value = value;
  }

  public V getValue() {
    return value;
  }

  @Override
  public INode calc(IEnvironment<?> environment) {
    return this;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof ValueNode && Objects.equals(value, ((ValueNode<?>) o).value);
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(value);
  }

  @Override
  public String toString() {
    return String.valueOf(value);
  }
}
