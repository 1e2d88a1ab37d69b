package org.dormelix.model.mlrules;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.dormelix.core.math.parsetree.INode;

/**
 * A pattern on the left side of a rule: an amount of a species whose attributes meet the matching
 * expressions, binding its other attributes to variables, with a nested pattern for its contents.
 * A rest solution (written s?) has no component: it stands for the rest of the enclosing
 * solution, and its name is {@link #getBoundTo()}.
 */
public class Reactant implements Serializable {

  private static final long serialVersionUID = 6307318425741153458L;

  private final Species component;

  private final INode amount;

  private final Map<String, INode> matching;

  private final Map<String, String> variables;

  private final List<Reactant> subReactants;

  private final String boundTo;

  public Reactant(Species component, INode amount, Map<String, INode> matching,
      Map<String, String> variables, List<Reactant> subReactants) {
    this.component = component;
    this.amount = amount;
    // Every argument is copied; the getters return the copies.
    this.matching = new LinkedHashMap<>(matching);
    this.variables = new LinkedHashMap<>(variables);
    this.subReactants = new ArrayList<>(subReactants);
    this.boundTo = null;
  }

  /** Creates the rest solution named restName. */
  public Reactant(String restName) {
    this.component = null;
    this.amount = null;
    this.matching = new LinkedHashMap<>();
    this.variables = new LinkedHashMap<>();
    this.subReactants = new ArrayList<>();
    this.boundTo = restName;
  }

  public Species getComponent() {
    return component;
  }

  public INode getAmount() {
    return amount;
  }

  /** @return attribute name to the expression the attribute must equal */
  public Map<String, INode> getMatching() {
    return matching;
  }

  /** @return attribute name to the variable the attribute's value is bound to */
  public Map<String, String> getVariables() {
    return variables;
  }

  public List<Reactant> getSubReactants() {
    return subReactants;
  }

  /** @return the name of the rest solution, null for a species pattern */
  public String getBoundTo() {
    return boundTo;
  }

  /**
   * A rest solution is recognized by its missing component, not by boundTo.
   */
  public boolean isRestSolution() {
    return component == null;
  }

  @Override
  public String toString() {
    if (isRestSolution()) {
      return boundTo + "?";
    }
    StringBuilder sb = new StringBuilder();
    sb.append(Expression.amount(amount)).append(component.getName());
    // If any attribute is constrained or bound, every attribute is listed in species order. A
    // matched attribute prints as its expression, a bound one as its variable name, e.g. Cell(p,
    // "G1").
    if (!matching.isEmpty() || !variables.isEmpty()) {
      List<String> attrs = new ArrayList<>();
      for (String a : component.getAttributeNames()) {
        attrs.add(matching.containsKey(a) ? Expression.text(matching.get(a)) : variables.get(a));
      }
      sb.append('(').append(String.join(", ", attrs)).append(')');
    }
    if (!subReactants.isEmpty()) {
      sb.append('[').append(Product.join(subReactants)).append(']');
    }
    return sb.toString();
  }
}
