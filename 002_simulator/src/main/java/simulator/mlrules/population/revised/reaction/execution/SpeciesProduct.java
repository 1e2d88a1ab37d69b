package simulator.mlrules.population.revised.reaction.execution;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.dormelix.core.math.parsetree.INode;
import org.dormelix.core.math.parsetree.ValueNode;
import org.dormelix.core.math.parsetree.variables.IEnvironment;
import org.dormelix.core.model.InvalidModelException;
import org.dormelix.core.parameters.ParameterBlock;
import org.dormelix.core.util.misc.Pair;
import org.dormelix.model.mlrules.Product;

import simulator.mlrules.population.revised.species.AbstractMLRulesPopulationSpecies;
import simulator.mlrules.population.revised.species.plugintype.SpeciesFactory;
import simulator.mlrules.population.revised.util.NodeHelper;

/**
 * Puts the products of one firing into the (copied) context of the reaction: new species built
 * from the products, and copies of the rest solutions they contain.
 */
public class SpeciesProduct {

  private final AbstractMLRulesPopulationSpecies context;

  private final IEnvironment<String> env;

  private final Map<String, List<Pair<Long, AbstractMLRulesPopulationSpecies>>> restSolutions;

  /** New id to old id of the species copied from rest solutions. */
  private final Map<Long, Long> idChange = new HashMap<>();

  private final List<Long> changedSpecies = new ArrayList<>();

  private final List<AbstractMLRulesPopulationSpecies> newTopSpecies = new ArrayList<>();

  public SpeciesProduct(AbstractMLRulesPopulationSpecies context, IEnvironment<String> env,
      Map<String, List<Pair<Long, AbstractMLRulesPopulationSpecies>>> restSolutions) {
    this.context = context;
    this.env = env;
    this.restSolutions = restSolutions;
  }

  /**
   * Creates the species of the product and adds them to the context, merging them into equal
   * species there.
   *
   * @param usedIds
   *          the ids of the species this firing created before
   * @return the species that became new species of the context, with all species below them
   */
  public Collection<AbstractMLRulesPopulationSpecies> createProductSpecies(Product product,
      SpeciesFactory speciesFactory, List<Long> usedIds) {
    List<AbstractMLRulesPopulationSpecies> added = new ArrayList<>();
    for (AbstractMLRulesPopulationSpecies s : create(product, context, speciesFactory)) {
      AbstractMLRulesPopulationSpecies existing = context.addSubSpecies(s);
      if (existing == null) {
        newTopSpecies.add(s);
        added.addAll(s.getThisAndSubSpecies(null));
      } else if (context.getId() == -1L && !usedIds.contains(existing.getId())) {
        // an existing species of the global solution grew
        changedSpecies.add(existing.getId());
      }
    }
    return added;
  }

  private List<AbstractMLRulesPopulationSpecies> create(Product product,
      AbstractMLRulesPopulationSpecies parent, SpeciesFactory speciesFactory) {
    List<AbstractMLRulesPopulationSpecies> result = new ArrayList<>();
    // Evaluated in the reaction's environment, so the amount may use variables bound while
    // matching.
    long amount = NodeHelper.getLong(product.getAmount(), env);
    if (amount < 0) {
      throw new InvalidModelException("The product " + product + " has the amount " + amount
          + " in " + env);
    }
    // A product naming a reactant stands for a rest solution: each of its species is copied with
    // its amount scaled. Example: 3 of X with product amount 2 gives a copy of X with 6.
    if (product.getReactant() != null) {
      for (Pair<Long, AbstractMLRulesPopulationSpecies> rest : restSolutions.get(product
          .getReactant().getBoundTo())) {
        // Zero amounts give no copy, so no species of amount 0 reaches the context.
        if (amount * rest.getFirstValue() > 0) {
          AbstractMLRulesPopulationSpecies copy = rest.getSecondValue().copyNewAsKey(idChange);
          // copyNewAsKey keeps the old context, so the copy is moved to the new parent before it
          // is added.
          copy.setContext(parent);
          copy.setAmount(amount * rest.getFirstValue());
          result.add(copy);
        }
      }
      return result;
    }
    // Checked only after the rest case, which handles zero per entry.
    if (amount == 0) {
      return result;
    }
    Object[] attributes = new Object[product.getComponent().getAttributeCount()];
    // Attributes without an assignment stay null; each value is evaluated in env.
    for (Map.Entry<String, INode> e : product.getAssignments().entrySet()) {
      attributes[product.getComponent().getAttributeIndex(e.getKey())] =
          ((ValueNode<?>) e.getValue().calc(env)).getValue();
    }
    ParameterBlock params = new ParameterBlock();
    params.addSubBl("component", product.getComponent()).addSubBl("amount", amount)
        .addSubBl("context", parent).addSubBl("attributes", attributes)
        .addSubBl("idGenerator", parent.getIDGenerator());
    // The species is created before its sub products, so they can take it as their context.
    AbstractMLRulesPopulationSpecies species = speciesFactory.create(params);
    for (Product sub : product.getSubProducts()) {
      for (AbstractMLRulesPopulationSpecies s : create(sub, species, speciesFactory)) {
        // addSubSpecies merges equal sub products by summing their amounts.
        species.addSubSpecies(s);
      }
    }
    result.add(species);
    return result;
  }

  /** @return new id to old id of the species copied from rest solutions */
  public Map<Long, Long> getIdChange() {
    return idChange;
  }

  /** @return the ids of the species of the global solution that products merged into */
  public Iterable<Long> getChangedSpecies() {
    return changedSpecies;
  }

  /** @return the species that became new species of the context */
  public Iterable<AbstractMLRulesPopulationSpecies> getNewTopSpecies() {
    return newTopSpecies;
  }
}
