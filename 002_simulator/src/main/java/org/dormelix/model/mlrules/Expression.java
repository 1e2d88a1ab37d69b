package org.dormelix.model.mlrules;

import org.dormelix.core.math.parsetree.INode;
import org.dormelix.core.math.parsetree.ValueNode;
import org.dormelix.core.math.parsetree.variables.IEnvironment;
import org.dormelix.core.model.InvalidModelException;

/**
 * An expression of a model file that is not a constant: an identifier (parameter, attribute
 * variable or nu variable) or an arithmetic operation. Numbers are computed as doubles; '+' on a
 * string concatenates.
 */
public class Expression implements INode {

  private static final long serialVersionUID = 3968234470361125127L;

  /** One of + - * / ^, 'n' (negation) or 'v' (identifier). */
  private final char op;

  private final INode left;

  private final INode right;

  private final String name;

  /**
   * An identifier has no children, and 'n' uses only left. Every other operator has two children
   * and no name.
   */
  private Expression(char op, INode left, INode right, String name) {
    this.op = op;
    this.left = left;
    this.right = right;
    this.name = name;
  }

  public static Expression identifier(String name) {
    return new Expression('v', null, null, name);
  }

  public static Expression operation(char op, INode left, INode right) {
    return new Expression(op, left, right, null);
  }

  /** @return the identifier's name, null for an operation */
  public String getName() {
    return name;
  }

  @SuppressWarnings("unchecked")
  @Override
  public INode calc(IEnvironment<?> environment) {
    // An identifier's value that is itself an INode is evaluated in the same environment, so a
    // parameter given by an expression is computed on use. A null environment or an unknown name
    // throws.
    if (op == 'v') {
      IEnvironment<String> env = (IEnvironment<String>) environment;
      if (env == null || !env.containsIdent(name)) {
        throw new InvalidModelException("Unknown identifier " + name + " in " + environment);
      }
      Object v = env.getValue(name);
      return v instanceof INode ? ((INode) v).calc(environment) : new ValueNode<>(v);
    }
    // The children must evaluate to ValueNode; any other result fails the cast.
    Object l = ((ValueNode<?>) left.calc(environment)).getValue();
    if (op == 'n') {
      return new ValueNode<>(-number(l));
    }
    Object r = ((ValueNode<?>) right.calc(environment)).getValue();
    // If either side is a string, '+' concatenates: "x" + 2.0 gives "x2.0".
    if (op == '+' && (l instanceof String || r instanceof String)) {
      return new ValueNode<>(String.valueOf(l) + r);
    }
    // All other operators need numbers, so a string operand throws InvalidModelException.
    double a = number(l);
    double b = number(r);
    switch (op) {
    case '+':
      return new ValueNode<>(a + b);
    case '-':
      return new ValueNode<>(a - b);
    case '*':
      return new ValueNode<>(a * b);
    case '/':
      // This is double division: dividing by zero gives an infinity or NaN, not an exception.
      return new ValueNode<>(a / b);
    // The only operator left is '^'.
    default:
      return new ValueNode<>(Math.pow(a, b));
    }
  }

  private double number(Object o) {
    if (!(o instanceof Number)) {
      throw new InvalidModelException("Not a number: " + o + " in " + this);
    }
    return ((Number) o).doubleValue();
  }

  @Override
  public String toString() {
    if (op == 'v') {
      return name;
    }
    if (op == 'n') {
      return "-(" + text(left) + ")";
    }
    return "(" + text(left) + " " + op + " " + text(right) + ")";
  }

  /** @return the node as model text: strings quoted, whole numbers without a fraction */
  public static String text(INode node) {
    if (node instanceof ValueNode) {
      Object v = ((ValueNode<?>) node).getValue();
      if (v instanceof String) {
        return "\"" + v + "\"";
      }
      // Whole finite doubles print without a fraction, so 2.0 becomes "2". Infinities are excluded
      // because longValue would clamp them, and NaN fails the comparison.
      if (v instanceof Double && (Double) v == Math.rint((Double) v)
          && !((Double) v).isInfinite()) {
        return String.valueOf(((Double) v).longValue());
      }
    }
    return String.valueOf(node);
  }

  /** @return the amount as the prefix of a species in model text (nothing for 1) */
  static String amount(INode amount) {
    // Only an amount equal to the value node 1.0 is left out: 1.0 A prints as "A", 2.0 A as "2 A".
    return new ValueNode<>(1.0).equals(amount) ? "" : text(amount) + " ";
  }
}
