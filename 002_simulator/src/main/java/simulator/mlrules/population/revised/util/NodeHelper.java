package simulator.mlrules.population.revised.util;

import org.dormelix.core.math.parsetree.INode;
import org.dormelix.core.math.parsetree.ValueNode;
import org.dormelix.core.math.parsetree.variables.IEnvironment;
import org.dormelix.core.model.InvalidModelException;

/**
 * Evaluation of expressions to numbers.
 */
public final class NodeHelper {

  private NodeHelper() {
  }

  /** @return the node's value in the environment, rounded to a whole number */
  public static Long getLong(INode node, IEnvironment<String> env) {
    // Math.round rounds halves up: 2.5 gives 3 and -2.5 gives -2. NaN gives 0.
    return Math.round(getDouble(node, env));
  }

  /** @return the node's value in the environment */
  public static double getDouble(INode node, IEnvironment<String> env) {
    INode result = node.calc(env);
    // A result that is not a value node holding a Number is a model error, reported with the node
    // and environment.
    if (!(result instanceof ValueNode) || !(((ValueNode<?>) result).getValue() instanceof Number)) {
      throw new InvalidModelException(node + " is no number in " + env);
    }
    return ((Number) ((ValueNode<?>) result).getValue()).doubleValue();
  }
}
