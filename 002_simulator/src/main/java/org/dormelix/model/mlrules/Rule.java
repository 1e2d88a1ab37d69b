package org.dormelix.model.mlrules;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.dormelix.core.math.parsetree.INode;

/**
 * A rule: the reactants it consumes in a solution, the products it puts there instead, its rate
 * (per combination of matching reactants) and the nu variables that get a new, unique value each
 * time it fires.
 */
public class Rule implements Serializable {

  private static final long serialVersionUID = 2254935474006386219L;

  private final List<Reactant> reactants;

  private final List<Product> products;

  private final INode rate;

  private final List<String> nus;

  public Rule(List<Reactant> reactants, List<Product> products, INode rate, List<String> nus) {
    // The lists are copied; the rate node is shared.
    this.reactants = new ArrayList<>(reactants);
    this.products = new ArrayList<>(products);
    this.rate = rate;
    this.nus = new ArrayList<>(nus);
  }

  public List<Reactant> getReactants() {
    return reactants;
  }

  /**
   * Products are exposed only by count and index.
   */
  public int getProductCount() {
    return products.size();
  }

  public Product getProduct(int i) {
    return products.get(i);
  }

  public INode getRate() {
    return rate;
  }

  public int getNuCount() {
    return nus.size();
  }

  public String getNu(int i) {
    return nus.get(i);
  }

  @Override
  public String toString() {
    // Prints in the file's rule syntax, e.g. "A -> B @ k;", with " new id" when the rule has nu
    // variables.
    return Product.join(reactants) + " -> " + Product.join(products) + " @ " + Expression.text(rate)
        + (nus.isEmpty() ? "" : " new " + String.join(", ", nus)) + ";";
  }
}
