package org.dormelix.model.mlrules;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.dormelix.core.math.parsetree.INode;

/**
 * An item on the right side of a rule or in the initial solution: an amount of a new species with
 * the given attribute values and contents, or (if {@link #getReactant()} is not null) the given
 * multiple of the contents of a rest solution.
 */
public class Product implements Serializable {

  private static final long serialVersionUID = -4683121739003553741L;

  private final Species component;

  private final INode amount;

  private final Map<String, INode> assignments;

  private final List<Product> subProducts;

  private final Reactant reactant;

  public Product(Species component, INode amount, Map<String, INode> assignments,
      List<Product> subProducts) {
    this.component = component;
    this.amount = amount;
    // The collections are copies of the caller's, and the getters return these copies themselves.
    this.assignments = new LinkedHashMap<>(assignments);
    this.subProducts = new ArrayList<>(subProducts);
    this.reactant = null;
  }

  /** Creates amount copies of the contents of the rest solution restSolution. */
  public Product(Reactant restSolution, INode amount) {
    this.component = null;
    this.amount = amount;
    this.assignments = new LinkedHashMap<>();
    this.subProducts = new ArrayList<>();
    this.reactant = restSolution;
  }

  public Species getComponent() {
    return component;
  }

  public INode getAmount() {
    return amount;
  }

  /** @return attribute name to the expression giving its value */
  public Map<String, INode> getAssignments() {
    return assignments;
  }

  public List<Product> getSubProducts() {
    return subProducts;
  }

  /** @return the rest solution this product copies, null for a new species */
  public Reactant getReactant() {
    return reactant;
  }

  /**
   * Joins the items' texts with " + ", e.g. "A + 2 B".
   */
  static String join(List<?> items) {
    List<String> s = new ArrayList<>();
    for (Object o : items) {
      s.add(o.toString());
    }
    return String.join(" + ", s);
  }

  @Override
  public String toString() {
    // Prints a rest-solution product as its amount and the rest's name, e.g. "2 s?".
    if (reactant != null) {
      return Expression.amount(amount) + reactant;
    }
    StringBuilder sb = new StringBuilder();
    sb.append(Expression.amount(amount)).append(component.getName());
    // Attribute values are printed in the species' declared order, e.g. Cell("G1").
    if (component.getAttributeCount() > 0) {
      List<String> attrs = new ArrayList<>();
      for (String a : component.getAttributeNames()) {
        attrs.add(Expression.text(assignments.get(a)));
      }
      sb.append('(').append(String.join(", ", attrs)).append(')');
    }
    // Contents go in brackets, e.g. Cell("G1")[A + 10 B].
    if (!subProducts.isEmpty()) {
      sb.append('[').append(join(subProducts)).append(']');
    }
    return sb.toString();
  }
}
