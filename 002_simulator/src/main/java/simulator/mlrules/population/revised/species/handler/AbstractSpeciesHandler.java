package simulator.mlrules.population.revised.species.handler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import org.dormelix.SimSystem;
import org.dormelix.core.base.NamedEntity;
import org.dormelix.core.factories.IContext;
import org.dormelix.core.math.parsetree.INode;
import org.dormelix.core.math.parsetree.ValueNode;
import org.dormelix.core.math.parsetree.variables.IEnvironment;
import org.dormelix.core.model.InvalidModelException;
import org.dormelix.model.mlrules.Reactant;

import simulator.mlrules.population.revised.reaction.effects.IReactionEffects;
import simulator.mlrules.population.revised.species.AbstractMLRulesPopulationSpecies;

/**
 * Abstract base class for {@link ISpeciesHandler} implementations. This class
 * provides functionality shared by all species handlers, e.g., the mechanism to
 * determine matching species. Concrete implementations only have to implement
 * basic functionality, e.g., adding and getting species to/from the underlying
 * data structure.
 */
public abstract class AbstractSpeciesHandler extends NamedEntity implements ISpeciesHandler {

  /**
   * The serialversionUID.
   */
  private static final long serialVersionUID = -4393898172198100881L;


  /**
   * The root species.
   */
  private AbstractMLRulesPopulationSpecies root = null;

  /**
   * Number of species in the simulation.
   */
  private long numberOfSpecies = 0;

  /**
   * The context.
   */
  private IContext context;

  /**
   * The map containing the species which have strong changed sub species.
   */
  private Collection<AbstractMLRulesPopulationSpecies> strongChangedSpecies;

  /**
   * Keeps only the running species count in step with a reaction; storing and removing species is
   * left to subclasses. Example: 10 species, 2 removed and 3 added gives 11.
   */
  @Override
  public void update(IReactionEffects effects) {

    numberOfSpecies =
        numberOfSpecies - effects.getRemovedSpecies().size() + effects.getAddedSpecies().size();

  }

  /**
   * Returns spcies collection which is relevant for the {@link Reactant}.
   * 
   * @param reactant
   *          The reactant.
   * @param context
   *          The associated component context of the reactant
   * @param selectedSpecies
   *          Container storing which species were already selected
   * @param env
   *          environment containg the values of the variables
   * @return The collection (list) of species that matches the reactant pattern.
   */
  @Override
  public List<AbstractMLRulesPopulationSpecies> getMatchingSpecies(Reactant reactant,
      AbstractMLRulesPopulationSpecies context, Map<Long, Long> selectedSpecies,
      IEnvironment<String> env) {
    // The subclass lookup may return a coarse candidate set. filterSpecies then applies the
    // context, component, attribute and amount checks, so only full matches are returned.
    return filterSpecies(getSpecies(reactant, context, selectedSpecies, env), reactant, context,
        selectedSpecies, env);

  }

  /**
   * Subclass hook returning candidate species for the reactant. It may return more than match,
   * since the result is always filtered, but it must not return null because filterSpecies
   * iterates it.
   */
  protected abstract Collection<AbstractMLRulesPopulationSpecies> getSpecies(Reactant reactant,
      AbstractMLRulesPopulationSpecies context, Map<Long, Long> selectedSpecies,
      IEnvironment<String> env);

  /**
   * Adds a species to the underlying data-structure.
   * 
   * @param species
   *          The species to add.
   */
  protected abstract void add(AbstractMLRulesPopulationSpecies species);

  /**
   * Check the amount. Returns if enough species are not yet taken.
   * 
   * @param reactant
   *          the reactants
   * @param env
   *          environment containg the values of the variables
   * @param species
   *          the species
   * @param selectedSpecies
   *          Container storing which species were already selected
   * @return <code>true</code> if enough of the species <code>species</code> are
   *         left over
   */
  protected boolean checkAmount(Reactant reactant, IEnvironment<String> env,
      AbstractMLRulesPopulationSpecies species, Map<Long, Long> selectedSpecies) {
    // A missing entry means none of this species has been taken yet and counts as 0.
    Long selected = selectedSpecies.get(species.getId());

    // The reactant needs at least one unit unless its amount is a literal numeric value. An amount
    // given as any other node keeps the requirement at 1.
    Double min = 1.0;
    if (reactant.getAmount() instanceof ValueNode) {
      ValueNode<?> amountValue = (ValueNode<?>) reactant.getAmount();
      if (amountValue.getValue() instanceof Number) {
        min = ((Number) amountValue.getValue()).doubleValue();
      }
    }

    // Example: amount 5 with 3 already selected leaves 2. A reactant needing 2 passes; one needing
    // 3 fails.
    return min <= (species.getAmount() - (selected == null ? 0 : selected.longValue()));
  }

  /**
   * Checks the reactant's attributes.
   * 
   * @param reactant
   *          The reactat.
   * @param env
   *          environment containg the values of the variables
   * @param species
   *          the species
   * @return <code>true</code> if the reactants attributes match the species
   *         attributes
   */
  protected boolean checkAttributes(Reactant reactant, IEnvironment<String> env,
      AbstractMLRulesPopulationSpecies species) {
    // Every binding must match. A reactant with no bindings accepts any species of its component.
    for (Map.Entry<String, INode> binding : reactant.getMatching().entrySet()) {

      // The binding is evaluated against env, so variables bound earlier decide the expected
      // value. The result is cast to ValueNode.
      ValueNode<Object> v = (ValueNode<Object>) binding.getValue().calc(env);

      // The attribute is found by name through the component's index and compared with equals. The
      // boxed types must agree, so Integer 1 does not equal Double 1.0.
      if (!v.getValue().equals(
          species.getAttribute(species.getComponent().getAttributeIndex(binding.getKey())))) {
        return false;
      }
    }
    return true;
  }

  @Override
  public List<AbstractMLRulesPopulationSpecies> filterSpecies(
      Collection<AbstractMLRulesPopulationSpecies> coll, Reactant reactant,
      AbstractMLRulesPopulationSpecies context, Map<Long, Long> selectedSpecies,
      IEnvironment<String> env) {
    List<AbstractMLRulesPopulationSpecies> resultList = new ArrayList<>();

    for (AbstractMLRulesPopulationSpecies species : coll) {
      // A null context skips this check. Otherwise the species' context id must equal the given
      // context's id.
      if (!(context != null && species.getContext().getId() != context.getId())) {

        if (species.getComponent().equals(reactant.getComponent())) {
          if (checkAttributes(reactant, env, species) && checkAmount(reactant, env, species, selectedSpecies)) {
            resultList.add(species);
          }
        }
      }
    }
    return resultList;
  }

  /**
   * Add all sub species of the given species.
   * 
   * @param species
   *          The given species.
   */
  @Override
  public void addSubSpecies(AbstractMLRulesPopulationSpecies species) {
    // Walks the whole subtree depth first and adds and counts each descendant once per call.
    // Adding the same species twice therefore counts it twice.
    for (AbstractMLRulesPopulationSpecies sub : species.getSubSpecies()) {
      add(sub);
      numberOfSpecies++;
      addSubSpecies(sub);
    }
  }

  @Override
  public void addSpecies(AbstractMLRulesPopulationSpecies species) {
    // Id -1 marks the root. It is held separately and neither stored through add nor counted.
    if (species.getId() == -1) {
      root = species;
    } else {
      add(species);
      numberOfSpecies++;
    }
    // Runs in both branches, so for the root everything below it still ends up in storage.
    addSubSpecies(species);
  }

  @Override
  public Collection<AbstractMLRulesPopulationSpecies> getSpecies(Collection<Long> ids) {
    Collection<AbstractMLRulesPopulationSpecies> result =
        new ArrayList<AbstractMLRulesPopulationSpecies>();
    // The result keeps the order and any duplicates of ids.
    for (long id : ids) {
      result.add(getSpecies(id));
    }
    return result;
  }

  @Override
  public boolean checkIntegrity() {
    // Needs a root set through addSpecies or setRoot. Any violation is reported and thrown instead
    // of returning false, so true is the only return value.
    Collection<Long> rootSpecies = root.getAllSubSpeciesIds(null);
    Collection<AbstractMLRulesPopulationSpecies> allSpecies = getSpecies();
    if (rootSpecies.size() != allSpecies.size()) {
      String msg =
          "Wrong size of root species and " + "all species (root: " + rootSpecies.size()
              + " != set: " + allSpecies.size() + ")";
      SimSystem.report(Level.WARNING, msg);
      throw new InvalidModelException(msg);
    }
    // contains on a list is linear, so this loop is quadratic in the number of species.
    List<Long> checkedSpecies = new ArrayList<Long>();
    for (AbstractMLRulesPopulationSpecies species : allSpecies) {
      if (checkedSpecies.contains(species.getId())) {
        String msg = "Found " + species + " twice in species list!";
        SimSystem.report(Level.WARNING, msg);
        throw new InvalidModelException(msg);
      }
      if (rootSpecies.contains(species.getId())) {
        checkedSpecies.add(species.getId());
      } else {
        String msg = "Could not find " + species + " in root!";
        SimSystem.report(Level.WARNING, msg);
        throw new InvalidModelException(msg);
      }
    }
    for (AbstractMLRulesPopulationSpecies species : getSpecies()) {
      // Every stored species must have an amount of at least 1.
      if (species.getAmount() < 1) {
        String msg = "The amount of the species: " + species + " is smaller than zero!";
        SimSystem.report(Level.WARNING, msg);
        throw new InvalidModelException(msg);
      }
    }
    return true;
  }

  @Override
  public void clear() {
    // Subclass storage is not touched here.
    numberOfSpecies = 0;
    root = null;
    strongChangedSpecies = null;
  }

  public Map<String, Object> getAdaptiveData() {
    HashMap<String, Object> data = new HashMap<>();
    // The key is the handler name plus ".numberofspecies", and the value is the running count.
    data.put(getName() + ".numberofspecies", numberOfSpecies);
    return data;
  }

  public void setContext(IContext context) {
    this.context = context;
  }

  public IContext getContext() {
    return this.context;
  }

  @Override
  public Collection<AbstractMLRulesPopulationSpecies> getStrongChangedSpecies() {
    return strongChangedSpecies;
  }

  public void registerContext(IContext context) {

  }

  public List<IContext> getChildContexts() {
    return null;
  }

  protected AbstractMLRulesPopulationSpecies getRoot() {
    return root;
  }

  protected void setRoot(AbstractMLRulesPopulationSpecies root) {
    this.root = root;
  }

  protected long getNumberOfSpecies() {
    return numberOfSpecies;
  }

  protected void setNumberOfSpecies(long numberOfSpecies) {
    this.numberOfSpecies = numberOfSpecies;
  }

  protected void setStrongChangedSpecies(
      Collection<AbstractMLRulesPopulationSpecies> strongChangedSpecies) {
    this.strongChangedSpecies = strongChangedSpecies;
  }
}
