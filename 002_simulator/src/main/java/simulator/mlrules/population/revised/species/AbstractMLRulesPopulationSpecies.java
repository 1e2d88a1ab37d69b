package simulator.mlrules.population.revised.species;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.dormelix.model.mlrules.Species;

/**
 * A node of the species tree. It stands for {@link #getAmount()} identical copies of a species
 * (component and attribute values) together with its contents, the sub species. The root, the
 * global solution, has the id -1. Two species are equal if they lie in the same context and agree
 * in component, attributes and contents (sub species with their amounts), whatever their own
 * amounts and ids; siblings are kept unequal by merging ({@link #addSubSpecies}).
 */
public abstract class AbstractMLRulesPopulationSpecies implements Serializable {

  private static final long serialVersionUID = -1253095470745093457L;

  /**
   * Set from the generator at construction and never changed; sub species maps and effects refer
   * to species by it.
   */
  private final long id;

  private long amount;

  private final Species component;

  /**
   * The array passed in is stored, not copied.
   */
  private final Object[] attributes;

  /**
   * Not final: addSubSpecies and copying move species into a new context.
   */
  private AbstractMLRulesPopulationSpecies context;

  /**
   * Keyed by id and kept in insertion order, so iteration and toString follow the order species
   * were added.
   */
  private final Map<Long, AbstractMLRulesPopulationSpecies> subSpecies = new LinkedHashMap<>();

  private final SpeciesIDGenerator idGenerator;

  public AbstractMLRulesPopulationSpecies(Species component, long amount, Object[] attributes,
      AbstractMLRulesPopulationSpecies context, SpeciesIDGenerator idGenerator) {
    this.id = idGenerator.nextId();
    this.component = component;
    this.amount = amount;
    this.attributes = attributes;
    this.context = context;
    this.idGenerator = idGenerator;
  }

  /** Creates an empty species like this one, with a new id. */
  protected abstract AbstractMLRulesPopulationSpecies newInstance();

  public long getId() {
    return id;
  }

  public long getAmount() {
    return amount;
  }

  public void setAmount(long amount) {
    this.amount = amount;
  }

  public Species getComponent() {
    return component;
  }

  public Object getAttribute(int index) {
    return attributes[index];
  }

  public Object[] getAttributes() {
    return attributes;
  }

  public AbstractMLRulesPopulationSpecies getContext() {
    return context;
  }

  public void setContext(AbstractMLRulesPopulationSpecies context) {
    this.context = context;
  }

  public SpeciesIDGenerator getIDGenerator() {
    return idGenerator;
  }

  public Collection<AbstractMLRulesPopulationSpecies> getSubSpecies() {
    return subSpecies.values();
  }

  public AbstractMLRulesPopulationSpecies getOneSubSpecies(long subId) {
    return subSpecies.get(subId);
  }

  /**
   * @return the sub species that agrees with like in component, attributes and contents (and, if
   *         withAmount, in amount), null if there is none; the contexts are not compared
   */
  public AbstractMLRulesPopulationSpecies getOneSubSpecies(AbstractMLRulesPopulationSpecies like,
      boolean withAmount) {
    // A linear scan; the first agreeing sub species is returned, and merging keeps at most one per
    // equal kind.
    for (AbstractMLRulesPopulationSpecies s : subSpecies.values()) {
      if (s.sameAs(like, withAmount)) {
        return s;
      }
    }
    return null;
  }

  /**
   * Adds the species to the contents. If an equal sub species exists, it takes over the amount
   * and is returned; otherwise the species becomes a sub species and null is returned.
   */
  public AbstractMLRulesPopulationSpecies addSubSpecies(AbstractMLRulesPopulationSpecies species) {
    if (species == null) {
      return null;
    }
    // Amounts are ignored. Example: adding 2 of A to a solution holding 3 of A leaves one A with
    // 5, which is returned; the argument is not attached.
    AbstractMLRulesPopulationSpecies existing = getOneSubSpecies(species, false);
    if (existing != null) {
      existing.setAmount(existing.getAmount() + species.getAmount());
      return existing;
    }
    // Only a species that becomes a sub species gets this as its context; a merged one keeps its
    // old context.
    species.setContext(this);
    subSpecies.put(species.getId(), species);
    return null;
  }

  public void removeSubSpecies(long subId) {
    subSpecies.remove(subId);
  }

  public void clearSubSpecies() {
    subSpecies.clear();
  }

  /** @return the ids of this species and all below it, except those in excluded */
  public Collection<Long> getThisAndAllSubSpeciesIds(Collection<Long> excluded) {
    List<Long> ids = new ArrayList<>();
    for (AbstractMLRulesPopulationSpecies s : getThisAndSubSpecies(excluded)) {
      ids.add(s.getId());
    }
    return ids;
  }

  /** @return the ids of all species below this one, except those in excluded */
  public Collection<Long> getAllSubSpeciesIds(Collection<Long> excluded) {
    Collection<Long> ids = getThisAndAllSubSpeciesIds(excluded);
    // id is boxed to Long, so this removes by value rather than by index; if this species was
    // excluded, nothing is removed.
    ids.remove(id);
    return ids;
  }

  /** @return this species and all below it, except those whose id is in excluded */
  public Collection<AbstractMLRulesPopulationSpecies> getThisAndSubSpecies(
      Collection<Long> excluded) {
    List<AbstractMLRulesPopulationSpecies> result = new ArrayList<>();
    collect(result, excluded);
    return result;
  }

  private void collect(List<AbstractMLRulesPopulationSpecies> result, Collection<Long> excluded) {
    // An excluded species is left out, but its sub species are still visited.
    if (excluded == null || !excluded.contains(id)) {
      result.add(this);
    }
    for (AbstractMLRulesPopulationSpecies s : subSpecies.values()) {
      s.collect(result, excluded);
    }
  }

  /** A deep copy with new ids; it has the same context but is not among its sub species. */
  public AbstractMLRulesPopulationSpecies copy() {
    // The copy is not added to the context's sub species; a caller adding it may see it merged.
    return copy(null, true, context);
  }

  /** Like {@link #copy()}, putting old id to new id of every copied species into ids. */
  public AbstractMLRulesPopulationSpecies copyOldAsKey(Map<Long, Long> ids) {
    return copy(ids, true, context);
  }

  /** Like {@link #copy()}, putting new id to old id of every copied species into ids. */
  public AbstractMLRulesPopulationSpecies copyNewAsKey(Map<Long, Long> ids) {
    return copy(ids, false, context);
  }

  private AbstractMLRulesPopulationSpecies copy(Map<Long, Long> ids, boolean oldAsKey,
      AbstractMLRulesPopulationSpecies parent) {
    // newInstance supplies a new id; amount, context and contents are set here.
    AbstractMLRulesPopulationSpecies c = newInstance();
    c.amount = amount;
    c.context = parent;
    if (ids != null) {
      // Example: copying species 4 that holds 5 into new ids 9 and 10 records 4->9 and 5->10 with
      // oldAsKey, and 9->4 and 10->5 otherwise.
      ids.put(oldAsKey ? id : c.id, oldAsKey ? c.id : id);
    }
    for (AbstractMLRulesPopulationSpecies s : subSpecies.values()) {
      // Sub copies get the new copy as context, so only the top copy keeps the old context.
      AbstractMLRulesPopulationSpecies sc = s.copy(ids, oldAsKey, c);
      c.subSpecies.put(sc.id, sc);
    }
    return c;
  }

  /** Agreement in component, attributes and contents (and amount if withAmount). */
  public boolean sameAs(AbstractMLRulesPopulationSpecies other, boolean withAmount) {
    if (other == this) {
      return true;
    }
    // Attributes are compared element by element, amounts only if withAmount; a different number
    // of sub species means not equal.
    if (!component.equals(other.component) || !Arrays.equals(attributes, other.attributes)
        || (withAmount && amount != other.amount)
        || subSpecies.size() != other.subSpecies.size()) {
      return false;
    }
    for (AbstractMLRulesPopulationSpecies s : subSpecies.values()) {
      // Sub species are compared with their amounts, so containing 2 of X differs from containing
      // 3 of X.
      if (other.getOneSubSpecies(s, true) == null) {
        return false;
      }
    }
    return true;
  }

  @Override
  public boolean equals(Object o) {
    // The context is compared by reference; ids and own amounts are ignored.
    return o instanceof AbstractMLRulesPopulationSpecies
        && ((AbstractMLRulesPopulationSpecies) o).context == context
        && sameAs((AbstractMLRulesPopulationSpecies) o, false);
  }

  @Override
  public int hashCode() {
    // Equal species need equal hashes, so the generator's hash must not use the id or the species'
    // own amount, which equals ignores.
    return idGenerator.getHash().hashCode(this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    // Example of the format: "2 A(1, x)[1 B + 3 C]".
    sb.append(amount).append(' ').append(component);
    if (attributes.length > 0) {
      sb.append(Arrays.toString(attributes).replace('[', '(').replace(']', ')'));
    }
    if (!subSpecies.isEmpty()) {
      List<String> subs = new ArrayList<>();
      for (AbstractMLRulesPopulationSpecies s : subSpecies.values()) {
        subs.add(s.toString());
      }
      sb.append('[').append(String.join(" + ", subs)).append(']');
    }
    return sb.toString();
  }
}
