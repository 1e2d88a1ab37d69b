package org.dormelix.core.math.parsetree.variables;

import java.io.Serializable;

/**
 * Binds identifiers to values for the evaluation of expressions.
 *
 * @param <K>
 *          the identifier type
 */
public interface IEnvironment<K> extends Serializable {

  /** Binds the identifier to the value. */
  void setValue(K ident, Object value);

  /** Returns the value bound to the identifier, null if there is none. */
  Object getValue(K ident);

  /** Tells whether the identifier is bound. */
  boolean containsIdent(K ident);
}
