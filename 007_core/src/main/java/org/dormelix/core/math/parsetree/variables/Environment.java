/*
 * A chain of variable scopes. setValue binds only in this scope, and a lookup falls back to the
 * parent when the identifier is not bound here.
 */
package org.dormelix.core.math.parsetree.variables;

import java.util.HashMap;
import java.util.Map;

/**
 * An environment in a hash map; identifiers not bound here are looked up in the parent (if any).
 */
public class Environment<K> implements IEnvironment<K> {

  private static final long serialVersionUID = -6301843012983641874L;

  private final IEnvironment<K> parent;

  private final Map<K, Object> values = new HashMap<>();

  public Environment() {
    this(null);
  }

  public Environment(IEnvironment<K> parent) {
    this.parent = parent;
  }

  @Override
  public void setValue(K ident, Object value) {
    values.put(ident, value);
  }

  @Override
  public Object getValue(K ident) {
    // containsKey is checked rather than get, so a local null still hides the parent's value. For
    // example, x bound to null here returns null even if the parent has x = 5.
    if (values.containsKey(ident) || parent == null) {
      return values.get(ident);
    }
    return parent.getValue(ident);
  }

  @Override
  public boolean containsIdent(K ident) {
    return values.containsKey(ident) || (parent != null && parent.containsIdent(ident));
  }

  @Override
  public String toString() {
    return parent == null ? values.toString() : values + " -> " + parent;
  }
}
