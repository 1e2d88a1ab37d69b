package simulator.mlrules.population.revised.tree;

import java.util.ArrayList;
import java.util.List;

import org.dormelix.model.mlrules.Species;

import simulator.mlrules.population.revised.species.AbstractMLRulesPopulationSpecies;

/**
 * The description of a species after a tau leap: component, amount, attribute values and
 * contents.
 */
public class TauProduct {

  private final Species component;

  private final Long amount;

  /**
   * Stored as given; the array and list are not copied.
   */
  private final Object[] attributes;

  private final List<TauProduct> subProducts;

  public TauProduct(Species component, Long amount, Object[] attributes,
      List<TauProduct> subProducts) {
    this.component = component;
    this.amount = amount;
    this.attributes = attributes;
    this.subProducts = subProducts;
  }

  /** Describes the species with all below it, with the given amount. */
  public TauProduct(AbstractMLRulesPopulationSpecies species, long amount) {
    this(species.getComponent(), amount, species.getAttributes(),
        new ArrayList<TauProduct>());
    for (AbstractMLRulesPopulationSpecies s : species.getSubSpecies()) {
      subProducts.add(new TauProduct(s, s.getAmount()));
    }
  }

  public Species getComponent() {
    return component;
  }

  public Long getAmount() {
    return amount;
  }

  public Object[] getAttributes() {
    return attributes;
  }

  public List<TauProduct> getSubProducts() {
    return subProducts;
  }
}
