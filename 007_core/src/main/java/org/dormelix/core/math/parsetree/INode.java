package org.dormelix.core.math.parsetree;

import java.io.Serializable;

import org.dormelix.core.math.parsetree.variables.IEnvironment;

/**
 * A node of an expression (parse) tree.
 */
public interface INode extends Serializable {

  /**
   * Evaluates the node in the environment (which binds the variables) and returns the result,
   * usually a {@link ValueNode}.
   */
  INode calc(IEnvironment<?> environment);
}
