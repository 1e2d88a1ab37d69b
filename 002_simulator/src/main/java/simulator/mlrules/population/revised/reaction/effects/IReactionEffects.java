package simulator.mlrules.population.revised.reaction.effects;

import java.util.Collection;
import java.util.Map;

import simulator.adaptive.IAdaptiveSource;
import simulator.mlrules.population.revised.species.AbstractMLRulesPopulationSpecies;

/**
 * The Effects (species/contexts to insert/remove) of a reaction. This depends
 * on the Implementation of the Pattern of the Reaction and the agents that are
 * active in the IPopulationIndexedContextes, therefore the Effects have to be
 * determined every time a reaction is executed.
 * 
 */

public interface IReactionEffects extends IAdaptiveSource {
  /**
   * @return The ids of removed species(contexts) (unordered).
   */
  public Collection<Long> getRemovedSpecies();

  /**
   * Adds a species to the list of species to be removed.
   */
  public void addRemovedSpecies(Long id);

  /**
   * Adds a List of species to the List of species to be removed.
   */
  public void addRemovedSpecies(Collection<Long> ids);

  /**
   * @return true if the given id represents a to be deleted species
   */
  public boolean isRemoved(Long id);

  /**
   * @return the size of to be removed species
   */
  public int sizeOfRemovedSpecies();

  /**
   * clears the removed species.
   */
  public void clearRemovedSpecies();

  /**
   * @return The species(contexts) which will be inserted.
   */
  public Collection<AbstractMLRulesPopulationSpecies> getAddedSpecies();

  /**
   * Adds a species to the list of species to be inserted.
   */
  public void addAddedSpecies(AbstractMLRulesPopulationSpecies species);

  /**
   * Adds a List of species to the list of species to be inserted.
   */
  public void addAddedSpecies(
      Collection<AbstractMLRulesPopulationSpecies> species);

  /**
   * @return true if the given species represents a to be inserted species
   */
  public boolean isAdded(AbstractMLRulesPopulationSpecies species);

  /**
   * @return the size of to be inserted species
   */
  public int sizeOfAddedSpecies();

  /**
   * clears the added species.
   */
  public void clearAddedSpecies();

  /**
   * @return The ids of species that have changed but not lost their current
   *         place (iterative load).
   */
  public Collection<Long> getWeakChangedSpecies();

  /**
   * Adds a species to the list of species that have changed weakly.
   */
  public void addWeakChangedSpecies(Long id);

  /**
   * Adds a List of species to the list of species that have changed weakly.
   */
  public void addWeakChangedSpecies(Collection<Long> ids);

  /**
   * @return true if the given id represents a weak-changed species
   */
  public boolean isWeakChanged(Long id);

  /**
   * @return the size of weak-changed species
   */
  public int sizeOfWeakChangedSpecies();

  /**
   * removes the given id
   */
  public void removeWeakChangedSpecies(Long id);

  /**
   * removes the given ids
   */
  public void removeWeakChangedSpecies(Collection<Long> ids);

  /**
   * clears the weak-changed
   */
  public void clearWeakChangedSpecies();

  /**
   * @return The ids of species that have changed and might have lost their
   *         current place (iterative load).
   */
  public Collection<Long> getStrongChangedSpecies();

  /**
   * Adds a species to the list of species that have changed strongly.
   */
  public void addStrongChangedSpecies(Long id);

  /**
   * Adds a List of species to the list of species that have changed strongly.
   */
  public void addStrongChangedSpecies(Collection<Long> ids);

  /**
   * @return true if the given id represents a strong-changed species
   */
  public boolean isStrongChanged(Long id);

  /**
   * @return the size of strong-changed species
   */
  public int sizeOfStrongChangedSpecies();

  /**
   * clears the strong-changed
   */
  public void clearStrongChangedSpecies();

  /**
   * @return the Collection of cloned species.
   */
  public Collection<Long> getClonedSpecies();

  /**
   * Adds a species to the list of species that have been cloned.
   */
  public void addClonedSpecies(Long id);

  /**
   * Adds a List of species to the list of species that have been cloned.
   * 
   * @param ids
   */
  public void addClonedSpecies(Collection<Long> ids);

  /**
   * @return true if the given id represents a cloned species
   */
  public boolean isCloned(Long id);

  /**
   * @return the size of cloned species
   */
  public int sizeOfClonedSpecies();

  /**
   * clears the cloned species
   */
  public void clearClonedSpecies();

  /**
   * @return the Collection of the cloned species connections.
   */
  public Map<Long, Long> getCloneConnections();

  /**
   * adds a connection for cloned species, if key already exists the value of
   * the old value is overwritten
   */
  public void addCloneConnection(Long key, Long value);

  /**
   * adds a List of connections for cloned species, if key already exists the
   * value of the old value is overwritten
   */
  public void addCloneConnection(Map<Long, Long> ids);

  /**
   * Gets Connection for given key
   * 
   * @param key
   * @return the old connected id or null if key isn't present
   */
  public Long getCloneConnection(Long key);

  /**
   * @return the number of clone connections
   */
  public int sizeOfCloneConnections();

  /**
   * clears the clone connections
   */
  public void clearCloneConnections();

  /**
   * clears all ReactionEffects data
   */
  public void clear();

}
