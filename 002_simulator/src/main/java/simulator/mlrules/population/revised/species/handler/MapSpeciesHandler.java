/*
 * Indexes the species of a tree twice: by component name, in collections whose kind a subclass
 * picks, and by id. Both indexes are kept in step as reactions add and remove species. Reactant
 * searches read the per-component collection. A search without a context reads, once set, a map
 * holding only the sub species that the last update saw strongly changed. update removes species,
 * then adds them, then rebuilds that map and hands on the changed species' contexts, all before
 * the base class's update runs.
 */
package simulator.mlrules.population.revised.species.handler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.dormelix.core.math.parsetree.variables.IEnvironment;
import org.dormelix.model.mlrules.Reactant;

import simulator.mlrules.population.revised.reaction.effects.IReactionEffects;
import simulator.mlrules.population.revised.species.AbstractMLRulesPopulationSpecies;

/**
 * Keeps the species (all but the root) in one collection per component name, made by
 * {@link #createCollection}, and by id. The candidates for a reactant are the collection of its
 * component; without a context, those of the species the last reaction changed strongly.
 */
public abstract class MapSpeciesHandler extends AbstractSpeciesHandler {

  private static final long serialVersionUID = 1920442931484577155L;

  /**
   * Insertion-ordered, so getSpecies() lists components in the order their first species arrived,
   * unless setSpeciesMap swaps in another map.
   */
  private Map<String, Collection<AbstractMLRulesPopulationSpecies>> speciesMap =
      new LinkedHashMap<>();

  private final Map<Long, AbstractMLRulesPopulationSpecies> byId = new HashMap<>();

  /**
   * Null until the first update and again after clear; each update replaces it with a fresh map,
   * so it holds only the last reaction's strongly changed species.
   */
  private Map<String, Collection<AbstractMLRulesPopulationSpecies>> strongChangedSubSpecies;

  public MapSpeciesHandler() {
    setName("mlrules.specieshandler");
  }

  /** @return a new, empty collection for the species of the given one's component */
  protected abstract Collection<AbstractMLRulesPopulationSpecies> createCollection(
      AbstractMLRulesPopulationSpecies species);

  private void put(Map<String, Collection<AbstractMLRulesPopulationSpecies>> map,
      AbstractMLRulesPopulationSpecies species) {
    // The collection is created on the first species of a component. A duplicate add then depends
    // on the collection kind; a set ignores it.
    Collection<AbstractMLRulesPopulationSpecies> coll =
        map.get(species.getComponent().getName());
    if (coll == null) {
      coll = createCollection(species);
      map.put(species.getComponent().getName(), coll);
    }
    coll.add(species);
  }

  @Override
  protected void add(AbstractMLRulesPopulationSpecies species) {
    // Both indexes must be filled together, because remove finds the component collection through
    // byId.
    byId.put(species.getId(), species);
    put(speciesMap, species);
  }

  private void remove(long id) {
    AbstractMLRulesPopulationSpecies species = byId.remove(id);
    // An unknown id is ignored. The component's collection stays in the map even when it becomes
    // empty.
    if (species != null) {
      speciesMap.get(species.getComponent().getName()).remove(species);
    }
  }

  @Override
  public AbstractMLRulesPopulationSpecies getSpecies(long id) {
    // Id -1 is served from getRoot rather than from byId.
    return id == -1L ? getRoot() : byId.get(id);
  }

  @Override
  public Collection<AbstractMLRulesPopulationSpecies> getSpecies() {
    // Builds a new list on every call, so callers may change it without touching the index; the
    // cost grows with the number of species.
    List<AbstractMLRulesPopulationSpecies> all = new ArrayList<>();
    for (Collection<AbstractMLRulesPopulationSpecies> coll : speciesMap.values()) {
      all.addAll(coll);
    }
    return all;
  }

  @Override
  public void setSpecies(Collection<AbstractMLRulesPopulationSpecies> species) {
    // Both indexes are emptied first, so the given collection replaces the current species instead
    // of extending them.
    speciesMap.clear();
    byId.clear();
    for (AbstractMLRulesPopulationSpecies s : species) {
      add(s);
    }
    setNumberOfSpecies(species.size());
  }

  @Override
  protected Collection<AbstractMLRulesPopulationSpecies> getSpecies(Reactant reactant,
      AbstractMLRulesPopulationSpecies context, Map<Long, Long> selectedSpecies,
      IEnvironment<String> env) {
    // Example: say context is null after an update that strongly changed one species of component
    // A. Then a reactant of A sees only that species, and a reactant of B gets an empty list. With
    // a context, the full collection comes back, not filtered by that context.
    Map<String, Collection<AbstractMLRulesPopulationSpecies>> map =
        context == null && strongChangedSubSpecies != null ? strongChangedSubSpecies
            : speciesMap;
    Collection<AbstractMLRulesPopulationSpecies> coll = map.get(reactant.getComponent().getName());
    // An unknown component yields a new empty list rather than null; otherwise the returned
    // collection is the live index itself.
    return coll == null ? new ArrayList<AbstractMLRulesPopulationSpecies>() : coll;
  }

  /**
   * Removes the removed species, adds the added ones, and notes the strongly changed ones (by
   * component) and their contexts for a search without context. (A species changes in place only
   * in amount, which is not filed, so nothing else needs filing anew.)
   */
  @Override
  public void update(IReactionEffects effects) {
    // Removals run before additions, so a species whose id appears in both ends up filed.
    for (Long id : effects.getRemovedSpecies()) {
      remove(id);
    }
    for (AbstractMLRulesPopulationSpecies s : effects.getAddedSpecies()) {
      // Skips ids that are already filed, so a repeated add cannot appear twice in a list-based
      // collection.
      if (!byId.containsKey(s.getId())) {
        add(s);
      }
    }
    Map<String, Collection<AbstractMLRulesPopulationSpecies>> strong = new LinkedHashMap<>();
    Set<AbstractMLRulesPopulationSpecies> contexts = new LinkedHashSet<>();
    // Lookups run after the additions, so newly added species that changed strongly are found; ids
    // no longer filed are skipped.
    for (Long id : effects.getStrongChangedSpecies()) {
      AbstractMLRulesPopulationSpecies s = byId.get(id);
      if (s != null) {
        put(strong, s);
        // The set drops repeated contexts and keeps them in first-seen order.
        contexts.add(s.getContext());
      }
    }
    strongChangedSubSpecies = strong;
    setStrongChangedSpecies(contexts);
    // The base update runs last, with both indexes already brought up to date.
    super.update(effects);
  }

  @Override
  public void clear() {
    speciesMap.clear();
    byId.clear();
    // Reset to null, so a search without context falls back to the full index.
    strongChangedSubSpecies = null;
    super.clear();
  }

  @Override
  public Collection<AbstractMLRulesPopulationSpecies> getStrongChangedSubSpecies() {
    // A fresh flat list, empty before the first update and after clear.
    List<AbstractMLRulesPopulationSpecies> all = new ArrayList<>();
    if (strongChangedSubSpecies != null) {
      for (Collection<AbstractMLRulesPopulationSpecies> coll : strongChangedSubSpecies.values()) {
        all.addAll(coll);
      }
    }
    return all;
  }

  /**
   * Exposes the live map to subclasses; changes made through it bypass byId.
   */
  protected Map<String, Collection<AbstractMLRulesPopulationSpecies>> getSpeciesMap() {
    return speciesMap;
  }

  protected void setSpeciesMap(Map<String, Collection<AbstractMLRulesPopulationSpecies>> map) {
    this.speciesMap = map;
  }

  protected Map<String, Collection<AbstractMLRulesPopulationSpecies>> getStrongChangedSubSpeciesMap() {
    return strongChangedSubSpecies;
  }

  protected void setStrongChangedSubSpecies(
      Map<String, Collection<AbstractMLRulesPopulationSpecies>> map) {
    this.strongChangedSubSpecies = map;
  }
}
