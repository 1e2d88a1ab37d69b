package simulator.mlrules.population.revised.species.handler;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.dormelix.core.math.parsetree.variables.IEnvironment;
import org.dormelix.model.mlrules.Reactant;

import simulator.adaptive.IAdaptiveSource;
import simulator.mlrules.population.revised.reaction.effects.IReactionEffects;
import simulator.mlrules.population.revised.species.AbstractMLRulesPopulationSpecies;

/**
 * The Interface ISpeciesHandler.
 * <p>
 * This interface defines basic methods to handle the species in mlrules simulation.
 */
public interface ISpeciesHandler extends IAdaptiveSource {

  /**
   * Checks the integrity of all species. This means check whether every
   * species referenced in one of the sub species is valid, i.e., species of the
   * handler, and whether the number of present species and the address space in
   * the simulation entry fit together. It must be reported, if the integrity is
   * violated and all respectively possible clean ups, e.g. adaption of the
   * number of species, must be performed.
   * 
   * @return <code>true</code> if the complete set of species is valid;
   *         <code>false</code> otherwise
   */
  boolean checkIntegrity();

  /**
   * Updates all species with help of the given reaction effects. Delete all removed
   * species and add all added species.
   * 
   * @param effects
   *          the reaction effects.
   */
  void update(IReactionEffects effects);

  /**
   * Sets all species.
   * 
   * @param species
   *          All species to set.
   */
  void setSpecies(Collection<AbstractMLRulesPopulationSpecies> species);

  /**
   * Add all sub species of the given species.
   * 
   * @param species
   *          The given species.
   */
  void addSubSpecies(AbstractMLRulesPopulationSpecies species);

  /**
   * Adds a species and all its sub species to the internal data structure.
   * 
   * @param species
   *          The species to add.
   */
  void addSpecies(AbstractMLRulesPopulationSpecies species);

  /**
   * Returns an collection of all species. Only sub species are not redundant
   * contained.
   * 
   * @return The collection of all species.
   */
  Collection<AbstractMLRulesPopulationSpecies> getSpecies();

  /**
   * Returns an collection of all species specified by their ids.
   * 
   * @param ids
   *          The id of the species.
   * @return The collection of the specified species.
   */
  Collection<AbstractMLRulesPopulationSpecies> getSpecies(Collection<Long> ids);

  /**
   * Returns the species for a given id.
   * 
   * @param id
   *          The id of the species.
   * @return the species.
   */
  AbstractMLRulesPopulationSpecies getSpecies(long id);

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
  List<AbstractMLRulesPopulationSpecies> getMatchingSpecies(Reactant reactant,
      AbstractMLRulesPopulationSpecies context, Map<Long, Long> selectedSpecies,
      IEnvironment<String> env);

  /**
   * Filters a collection of species and return only the species that matches a
   * {@link Reactant}.
   * <p>
   * Passing a null on the parameter context circumvents checking the context, otherwise the context
   * id is compared with the id of the context of the species.
   * 
   * @param coll
   *          The species collection that needs to be filtered.
   * @param reactant
   *          The reactant that the species need to match.
   * @param context
   *          The component context or null if none.
   * @param selectedSpecies
   *          Container storing which species were already selected
   * @param env
   *          environment containg the values of the variables
   * @return The list of matching species.
   */
  List<AbstractMLRulesPopulationSpecies> filterSpecies(
      Collection<AbstractMLRulesPopulationSpecies> coll, Reactant reactant,
      AbstractMLRulesPopulationSpecies context, Map<Long, Long> selectedSpecies,
      IEnvironment<String> env);

  /**
   * Clears the data structure for a new simulation.
   */
  void clear();

  /**
   * Return a collection of strong changed sub species.
   * 
   * @return strong changed sub species.
   */
  Collection<AbstractMLRulesPopulationSpecies> getStrongChangedSubSpecies();

  /**
   * Return the collection of strong changed species.
   * 
   * @return the collection of strong changed species.
   */
  Collection<AbstractMLRulesPopulationSpecies> getStrongChangedSpecies();

}
