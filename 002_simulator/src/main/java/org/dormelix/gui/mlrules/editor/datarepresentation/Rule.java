package org.dormelix.gui.mlrules.editor.datarepresentation;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A rule of the editor: reagents (left side), products (right side) and the rate expression. The
 * reagents with a chosen entity generate rest solutions that the products may use.
 */
public class Rule {

  private final List<ReagentEntity> reagents = new ArrayList<>();

  private final List<ProductEntity> products = new ArrayList<>();

  private String rate = "1";

  private final List<ISelectableListListener> restSolutionListeners = new ArrayList<>();

  /** The rest solutions the listeners were last told of. */
  private List<RestSolutionEntity> notifiedRestSolutions = new ArrayList<>();

  public List<ReagentEntity> getReagents() {
    return reagents;
  }

  public List<ProductEntity> getProducts() {
    return products;
  }

  public String getRate() {
    return rate;
  }

  public void setRate(String rate) {
    this.rate = rate;
  }

  public void addReagentLeft(ReagentEntity reagent) {
    reagents.add(reagent);
    // A reagent added or removed at the top changes the rest solutions, so listeners are told at
    // once. Product changes need no such call.
    fireRestSolutionsChanged();
  }

  public void removeReagentLeft(ReagentEntity reagent) {
    reagents.remove(reagent);
    fireRestSolutionsChanged();
  }

  public void addProductRight(ProductEntity product) {
    products.add(product);
  }

  public void removeProductRight(ProductEntity product) {
    products.remove(product);
  }

  /**
   * @return the rest solutions of all reagents (also nested ones) whose entity is chosen; those
   *         without a name get a new one
   */
  public List<RestSolutionEntity> getGeneratedRestSolutions() {
    List<RestSolutionEntity> rests = new ArrayList<>();
    collectRestSolutions(reagents, rests);
    // Existing names are reserved first. A null from an unnamed rest solution does no harm, since
    // "s"+n is never null.
    Set<String> names = new HashSet<>();
    for (RestSolutionEntity r : rests) {
      names.add(r.getName());
    }
    // Gaps are filled upward from s1. With s1 and s3 taken, two unnamed rest solutions become s2
    // and s4. The names stay on the objects, so this call has a lasting effect.
    int n = 1;
    for (RestSolutionEntity r : rests) {
      if (r.getName() == null) {
        while (names.contains("s" + n)) {
          n++;
        }
        r.setName("s" + n);
        names.add(r.getName());
      }
    }
    return rests;
  }

  private static void collectRestSolutions(List<? extends QuantifiedEntity> entities,
      List<RestSolutionEntity> rests) {
    for (QuantifiedEntity e : entities) {
      // Only reagents with a chosen entity add a rest solution. Nesting is still searched below
      // those without one.
      if (e instanceof ReagentEntity && e.getEntity() != null) {
        rests.add(((ReagentEntity) e).getRestSolution());
      }
      collectRestSolutions(e.getSubEntities(), rests);
    }
  }

  /** @return whether a product (also a nested one) copies the rest solution */
  public boolean isRestSolutionUsed(RestSolutionEntity rest) {
    return isUsed(products, rest);
  }

  private static boolean isUsed(List<? extends QuantifiedEntity> entities, RestSolutionEntity rest) {
    for (QuantifiedEntity e : entities) {
      // Rest solutions are compared by identity, and nested products are searched too.
      if ((e instanceof ProductEntity && ((ProductEntity) e).getRestSolution() == rest)
          || isUsed(e.getSubEntities(), rest)) {
        return true;
      }
    }
    return false;
  }

  public void addRestSolutionListListener(ISelectableListListener l) {
    restSolutionListeners.add(l);
  }

  public void removeRestSolutionListListener(ISelectableListListener l) {
    restSolutionListeners.remove(l);
  }

  /**
   * Tells the listeners which rest solutions came and went since the last call (call it when a
   * reagent changes its entity or gets or loses a sub-entity).
   */
  public void fireRestSolutionsChanged() {
    // The list is computed once, so every listener gets the same rest solutions and names.
    List<RestSolutionEntity> current = getGeneratedRestSolutions();
    for (ISelectableListListener l : new ArrayList<>(restSolutionListeners)) {
      // Each listener gets the removals first, then the additions, then selectableChanged(null),
      // so new names show.
      for (RestSolutionEntity r : notifiedRestSolutions) {
        if (!current.contains(r)) {
          l.selectableRemoved(r);
        }
      }
      for (RestSolutionEntity r : current) {
        if (!notifiedRestSolutions.contains(r)) {
          l.selectableAdded(r);
        }
      }
      l.selectableChanged(null);
    }
    // The snapshot is kept even with no listeners, so the next call compares against this state.
    notifiedRestSolutions = current;
  }
}
