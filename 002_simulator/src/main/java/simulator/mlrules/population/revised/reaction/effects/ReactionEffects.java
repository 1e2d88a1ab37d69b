/*
 * Holds what one reaction execution changes: ids of removed, weakly changed, strongly changed and
 * cloned species, the species to insert, and a map of clone connections. Each interface method
 * forwards straight to the matching container, so duplicate, order and lookup behaviour come from
 * the collection types a subclass passes in. The getters hand out those same objects, and clear
 * empties all six so one instance can be reused.
 */
package simulator.mlrules.population.revised.reaction.effects;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.dormelix.core.base.NamedEntity;
import org.dormelix.core.factories.IContext;

import simulator.mlrules.population.revised.species.AbstractMLRulesPopulationSpecies;

/**
 * The Basic implementation of the ReactionEffects, which does not implement the
 * operations on the Collections itself.
 * 
 */

public abstract class ReactionEffects extends NamedEntity implements
    IReactionEffects {

  /**
   * The serial version UID.
   */
  private static final long serialVersionUID = 8803918951191437115L;

  /**
   * Only setContext and getContext touch this field.
   */
  private IContext context;

  private Collection<Long> removedSpecies;

  private Collection<AbstractMLRulesPopulationSpecies> insertedSpecies;

  private Collection<Long> weakChangedSpecies;

  private Collection<Long> strongChangedSpecies;

  private Collection<Long> clonedSpecies;

  private Map<Long, Long> cloneConnections;

  /**
   * Keeps the given objects without copying or null checks, so each must be non-null and
   * modifiable: a null container throws NullPointerException on first use, and an unmodifiable one
   * makes the add, remove and clear calls throw.
   */
  public ReactionEffects(Collection<Long> removedSpecies,
      Collection<AbstractMLRulesPopulationSpecies> insertedSpecies,
      Collection<Long> weakChangedSpecies,
      Collection<Long> strongChangedSpecies, Collection<Long> clonedSpecies,
      Map<Long, Long> cloneConnections) {
    this.removedSpecies = removedSpecies;
    this.insertedSpecies = insertedSpecies;
    this.weakChangedSpecies = weakChangedSpecies;
    this.strongChangedSpecies = strongChangedSpecies;
    this.clonedSpecies = clonedSpecies;
    this.cloneConnections = cloneConnections;
  }

  @Override
  public Collection<Long> getRemovedSpecies() {
    // Returns the live container rather than a copy, so adding to it directly works like
    // addRemovedSpecies.
    return removedSpecies;
  }

  @Override
  public void addRemovedSpecies(Long id) {
    // With a List, an id added twice is kept twice and counted twice by sizeOfRemovedSpecies; a
    // Set keeps it once.
    removedSpecies.add(id);
  }

  @Override
  public void addRemovedSpecies(Collection<Long> ids) {
    removedSpecies.addAll(ids);
  }

  @Override
  public boolean isRemoved(Long id) {
    return removedSpecies.contains(id);
  }

  @Override
  public int sizeOfRemovedSpecies() {
    return removedSpecies.size();
  }

  @Override
  public void clearRemovedSpecies() {
    removedSpecies.clear();
  }

  @Override
  public Collection<AbstractMLRulesPopulationSpecies> getAddedSpecies() {
    return insertedSpecies;
  }

  @Override
  public void addAddedSpecies(AbstractMLRulesPopulationSpecies species) {
    insertedSpecies.add(species);
  }

  @Override
  public void addAddedSpecies(Collection<AbstractMLRulesPopulationSpecies> species) {
    insertedSpecies.addAll(species);
  }

  @Override
  public boolean isAdded(AbstractMLRulesPopulationSpecies species) {
    // Membership uses the container's contains, which relies on the species' equals, and also on
    // hashCode if the container is hashed.
    return insertedSpecies.contains(species);
  }

  @Override
  public int sizeOfAddedSpecies() {
    return insertedSpecies.size();
  }

  @Override
  public void clearAddedSpecies() {
    insertedSpecies.clear();
  }

  @Override
  public Collection<Long> getWeakChangedSpecies() {
    return weakChangedSpecies;
  }

  @Override
  public void addWeakChangedSpecies(Long id) {
    weakChangedSpecies.add(id);
  }

  @Override
  public void addWeakChangedSpecies(Collection<Long> ids) {
    weakChangedSpecies.addAll(ids);
  }

  @Override
  public boolean isWeakChanged(Long id) {
    return weakChangedSpecies.contains(id);
  }

  @Override
  public int sizeOfWeakChangedSpecies() {
    return weakChangedSpecies.size();
  }

  @Override
  public void removeWeakChangedSpecies(Long id) {
    // The field is typed as Collection, so this binds to remove(Object) and not to a List's
    // remove(int index); only one occurrence goes, so a list [5, 5] becomes [5].
    weakChangedSpecies.remove(id);
  }

  @Override
  public void removeWeakChangedSpecies(Collection<Long> ids) {
    // Unlike the single-id form, removeAll drops every occurrence: a list [5, 5, 6] minus [5]
    // leaves [6].
    weakChangedSpecies.removeAll(ids);
  }

  @Override
  public void clearWeakChangedSpecies() {
    weakChangedSpecies.clear();
  }

  @Override
  public Collection<Long> getStrongChangedSpecies() {
    return strongChangedSpecies;
  }

  @Override
  public void addStrongChangedSpecies(Long id) {
    strongChangedSpecies.add(id);
  }

  @Override
  public void addStrongChangedSpecies(Collection<Long> ids) {
    strongChangedSpecies.addAll(ids);
  }

  @Override
  public boolean isStrongChanged(Long id) {
    return strongChangedSpecies.contains(id);
  }

  @Override
  public int sizeOfStrongChangedSpecies() {
    return strongChangedSpecies.size();
  }

  @Override
  public void clearStrongChangedSpecies() {
    strongChangedSpecies.clear();
  }

  @Override
  public Collection<Long> getClonedSpecies() {
    return clonedSpecies;
  }

  @Override
  public void addClonedSpecies(Long id) {
    clonedSpecies.add(id);
  }

  @Override
  public void addClonedSpecies(Collection<Long> ids) {
    clonedSpecies.addAll(ids);
  }

  @Override
  public boolean isCloned(Long id) {
    return clonedSpecies.contains(id);
  }

  @Override
  public int sizeOfClonedSpecies() {
    return clonedSpecies.size();
  }

  @Override
  public void clearClonedSpecies() {
    clonedSpecies.clear();
  }

  @Override
  public Map<Long, Long> getCloneConnections() {
    return cloneConnections;
  }

  @Override
  public void addCloneConnection(Long key, Long value) {
    // duplicates will be overwritten
    cloneConnections.put(key, value);
  }

  /**
   * Entries in ids replace stored ones with the same key: with 3=7 stored, adding {3=9, 4=1}
   * leaves two entries and getCloneConnection(3) returns 9.
   */
  @Override
  public void addCloneConnection(Map<Long, Long> ids) {
    // duplicates will be overwritten
    cloneConnections.putAll(ids);
  }

  @Override
  public Long getCloneConnection(Long key) {
    // A null result cannot tell a missing key from a key stored with a null value, if the map
    // accepts null values.
    return cloneConnections.get(key);
  }

  @Override
  public int sizeOfCloneConnections() {
    return cloneConnections.size();
  }

  @Override
  public void clearCloneConnections() {
    cloneConnections.clear();
  }

  @Override
  public void clear() {
    // Empties all six containers, including cloneConnections, but leaves the name and context as
    // they are.
    insertedSpecies.clear();
    removedSpecies.clear();
    weakChangedSpecies.clear();
    strongChangedSpecies.clear();
    clonedSpecies.clear();
    cloneConnections.clear();
  }

  /** {@inheritDoc} */
  public Map<String, Object> getAdaptiveData() {
    // Builds a fresh map on each call, keyed by the entity name plus a fixed suffix; with name
    // "fx" and two removed ids it holds "fx.removedspecies" = 2. The clone connection map is not
    // reported.
    Map<String, Object> data = new HashMap<String, Object>();
    data.put(getName() + ".removedspecies", removedSpecies.size());
    data.put(getName() + ".insertedspecies", insertedSpecies.size());
    data.put(getName() + ".weakchangedspecies", weakChangedSpecies.size());
    data.put(getName() + ".strongchangedspecies", strongChangedSpecies.size());
    data.put(getName() + ".clonedspecies", clonedSpecies.size());
    return data;
  }

  public void setContext(IContext context) {
    this.context = context;
  }

  public IContext getContext() {
    return context;
  }

  public void registerContext(IContext context) {

  }

  public List<IContext> getChildContexts() {
    return null;
  }

}
