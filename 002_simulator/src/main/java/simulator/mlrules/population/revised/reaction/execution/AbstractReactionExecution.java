package simulator.mlrules.population.revised.reaction.execution;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import org.dormelix.SimSystem;
import org.dormelix.core.math.parsetree.variables.IEnvironment;
import org.dormelix.core.model.InvalidModelException;
import org.dormelix.core.util.misc.Pair;
import org.dormelix.model.mlrules.Rule;

import simulator.mlrules.population.revised.reaction.InstantiatedReactant;
import simulator.mlrules.population.revised.reaction.Reaction;
import simulator.mlrules.population.revised.reaction.creator.LevelMatchedReactants;
import simulator.mlrules.population.revised.reaction.effects.IReactionEffects;
import simulator.mlrules.population.revised.species.AbstractMLRulesPopulationSpecies;
import simulator.mlrules.population.revised.species.handler.ISpeciesHandler;
import simulator.mlrules.population.revised.species.plugintype.SpeciesFactory;
import simulator.mlrules.population.revised.util.NodeHelper;

/**
 * Abstract reaction execution. It is independent of any transformation rule
 * process, thus it can be reused if a new representation of a transformation
 * rule process is used. (In this case, this would require to reimplement the
 * creating and dependency update part)
 * 
 */
public abstract class AbstractReactionExecution implements IReactionExecution {

  /**
   * This {@link IReactionEffects} will be manipulated in small steps,
   * depending on the progress of applying a {@link Reaction}.
   */
  private IReactionEffects effects = null;

  /**
   * Gets the id of the species, which has been created by cloning the given
   * {@link AbstractMLRulesPopulationSpecies}
   * 
   * @param species
   *          The {@link AbstractMLRulesPopulationSpecies}
   * @param context
   *          The {@link AbstractMLRulesPopulationSpecies} where to search for
   *          the cloned species id
   * @return The id of the species which has been cloned from given species
   */
  protected abstract Long getClonedSpeciesId(
      AbstractMLRulesPopulationSpecies species,
      AbstractMLRulesPopulationSpecies context);

  /**
   * Adds the given cloned species to the appropriate
   * {@link IReactionEffects#addClonedSpecies(Collection)} collection and adds
   * the dependencies to the {@link IReactionEffects}
   * {@link IReactionEffects#addCloneConnection(Map)}
   * 
   * @param ids
   *          The cloned species ids
   */
  protected abstract void addClonedAndConnections(Collection<Long> ids);

  /**
   * Copies the given {@link AbstractMLRulesPopulationSpecies} and returns the
   * cloned object
   * 
   * @param species
   *          The species to copy
   * @return The cloned object
   */
  protected abstract AbstractMLRulesPopulationSpecies copy(
      AbstractMLRulesPopulationSpecies species);

  /**
   * Copies the context of the given species up to the root (called in the main
   * {@link AbstractReactionExecution#execute(Reaction, IReactionEffects, ISpeciesHandler, SpeciesFactory)}
   * )
   * 
   * @param contextSpecies
   *          The species to copy the context up to root
   * @return The cloned context of the given species
   */
  protected abstract AbstractMLRulesPopulationSpecies copyAllContextsUpToRoot(
      AbstractMLRulesPopulationSpecies contextSpecies);

  /**
   * Gets all rest solution species, which must be copied on changing the
   * context. All rest solutions must be treated by the
   * {@link AbstractReactionExecution} which extends this class.
   * 
   * @param reaction
   *          The reaction information
   * @param env
   *          The {@link IEnvironment} containing the current possible values
   *          (where to read the amount and the rates etc. from, in case that
   *          those are given as parameters, which are replaced at runtime)
   * @param restSpecies
   *          Defines one list of all species which are not affected by the
   *          rule, and therefore can be written to the new created context (if
   *          something was rule matched)
   * @param allRestSpecies
   *          Defines one list containing the ids of all species in the
   *          restSets, which must be copied on changing the context (and should
   *          be added to the dependencies)
   */
  protected void getAllRestSolutionSpecies(Reaction reaction,
      IEnvironment<String> env,
      Map<String, List<Pair<Long, AbstractMLRulesPopulationSpecies>>> restSpecies,
      List<Long> allRestSpecies) {
    // For each rest set, collects what the matched reactants leave behind in its context, keyed by
    // the rest set's name.
    for (Map.Entry<String, LevelMatchedReactants> e : reaction
        .getRestSolutions().entrySet()) {
      AbstractMLRulesPopulationSpecies restContext = e.getValue().getContext();
      List<Pair<Long, AbstractMLRulesPopulationSpecies>> restSpeciesList = new ArrayList<>();
      for (AbstractMLRulesPopulationSpecies subSpecies : restContext
          .getSubSpecies()) {
        boolean contains = false;
        for (InstantiatedReactant reactant : e.getValue().getMatchedReactants()) {
          // This subspecies was matched by a reactant, so only the part the pattern does not
          // consume stays in the rest.
          if (subSpecies.getId() == reactant.getSpecies().getId()) {
            Long amount = NodeHelper.getLong(reactant.getReactant().getAmount(),
                env);
            // The remainder goes to the rest only if something is left. E.g. species amount 5,
            // pattern amount 2 gives the pair (3, species). Amount 5 and pattern 5 gives nothing.
            if (reactant.getSpeciesAmount() > amount) {
              amount = reactant.getSpeciesAmount() - amount;
              restSpeciesList.add(new Pair<>(amount, subSpecies));
              allRestSpecies.add(subSpecies.getId());
            }
            contains = true;
            break;
          }
        }
        // Subspecies that no reactant touched stay in the rest with their full amount.
        if (!contains) {
          restSpeciesList.add(new Pair<>(subSpecies.getAmount(), subSpecies));
          allRestSpecies.add(subSpecies.getId());
        }
      }
      restSpecies.put(e.getKey(), restSpeciesList);
    }
  }

  /**
   * Adds the species which are removed to the current
   * {@link IReactionEffects#addRemovedSpecies(Collection)}, which is called
   * from the reactions execution
   * 
   * @param context
   *          The current context
   * @param reactant
   *          The reactant possible removed
   */
  private void addRemovedSpeciesToEffects(
      AbstractMLRulesPopulationSpecies context, InstantiatedReactant reactant) {
    // -1L is the global context. Only changes at that level are reported as removed, because
    // nested changes reach the effects through the clone handling instead.
    if (context.getId() == -1L) {
      Collection<Long> removedSpecies = reactant.getSpecies()
          .getThisAndAllSubSpeciesIds(null);
      effects.addRemovedSpecies(removedSpecies);
      // If it was weak changed before, do no longer just weak changed
      if (effects.isWeakChanged(reactant.getSpecies().getId())) {
        effects.removeWeakChangedSpecies(reactant.getSpecies()
            .getThisAndAllSubSpeciesIds(null));
      }
    }
  }

  /**
   * Removes exactly the amount of the species given. If the species has been
   * completely removed it will be saved together with all its subSpecies as
   * removed species in the current{@link IReactionEffects}
   * 
   * @param amount
   *          Amount of the species to remove
   * @param reactant
   *          The species (reactant) to remove
   * @param context
   *          The context from where the species will be removed
   * @param removedAmount
   *          The already removed amount (needed because the copied amount is
   *          needed and must be updated)
   * @param removedSpeciesMap
   *          The removed species (map saving the already removed species, but
   *          this includes an import part, see implementation for a detailed
   *          description)
   */
  private void removeExactAmountOfOneSpecies(Long amount,
      InstantiatedReactant reactant, AbstractMLRulesPopulationSpecies context,
      Long removedAmount, Map<Long, Long> removedSpeciesMap) {
    // Asking for more than the matched amount means the match and the state disagree, so execution
    // stops with a model error.
    if (amount > reactant.getSpeciesAmount()) {
      String msg = "Cannot remove more species than available! (reactant: "
          + reactant + ", context: " + context + ", amount: " + amount + ")";
      SimSystem.report(Level.SEVERE, msg);
      throw new InvalidModelException(msg);
    }
    // If all species are this species, remove it from context and get all its
    // subSpecies
    if (Long.valueOf(removedAmount + amount)
        .equals(reactant.getSpecies().getAmount())) {
      context.removeSubSpecies(getClonedSpeciesId(reactant.getSpecies(),
          context));
      addRemovedSpeciesToEffects(context, reactant);
    } else {
      // Decrease the amount and save this species (and all its subspecies) as
      // weak changed
      AbstractMLRulesPopulationSpecies sub = context
          .getOneSubSpecies(getClonedSpeciesId(reactant.getSpecies(), context));
      // Otherwise only the amount is lowered, and the subspecies stays in the context.
      sub.setAmount(sub.getAmount() - amount);
      // Only a clone (different id) accumulates the removed amount. The equality check above
      // compares against reactant.getSpecies().getAmount(), which does not drop when a clone is
      // decremented. E.g. a clone of amount 5: removing 2 and then 3 gives 2 + 3 == 5.
      removedSpeciesMap
          .put(
              reactant.getSpecies().getId(),
              (removedAmount
                  + (reactant.getSpecies().getId() == sub.getId() ? 0 : amount)));
      // As with removal, weak changes are recorded for the global context only, and only once per
      // species.
      if (context.getId() == -1L) {
        // If this species was not already weak changed, add it as weak changed
        if (!effects.isWeakChanged(reactant.getSpecies().getId())) {
          effects.addWeakChangedSpecies(reactant.getSpecies()
              .getThisAndAllSubSpeciesIds(null));
        }
      }
    }
  }

  /**
   * Removes all species from this solution set, which are defined as reactant
   * in the given {@link Reaction}.
   * 
   * @param reaction
   *          The {@link Reaction} restoring which reactants should be removed
   * @param context
   *          The context from where to remove
   * @param allRestSolutions
   *          Defines one list of all species which are not affected by the
   *          rule, and therefore can be written to the new created context
   */
  protected void removeSpecies(Reaction reaction,
      AbstractMLRulesPopulationSpecies context, List<Long> allRestSolutions) {
    // Shared across all reactants so that several reactants matching the same species are removed
    // cumulatively, not each against the full amount.
    Map<Long, Long> removedSpeciesMap = new HashMap<>();
    for (InstantiatedReactant reactant : reaction.getReactants()) {
      Long amount = NodeHelper.getLong(reactant.getReactant().getAmount(),
          reaction.getEnv());
      Long removedAmount = removedSpeciesMap.get(reactant.getSpecies().getId());
      if (removedAmount == null) {
        // If the species has not been removed yet, 0 will be starting point
        removedAmount = 0l;
      }
      removeExactAmountOfOneSpecies(amount, reactant, context, removedAmount,
          removedSpeciesMap);
    }
  }

  /**
   * Copies one single species, used for copying all contexts up to the root
   * 
   * @param context
   *          The current species
   * @return The cloned species
   */
  protected AbstractMLRulesPopulationSpecies copySpecies(
      AbstractMLRulesPopulationSpecies context) {
    // The clone always stands for exactly one instance; the rest of the original amount stays with
    // the original.
    AbstractMLRulesPopulationSpecies clonedSpecies = copy(context);
    clonedSpecies.setAmount(1l);
    // If this is species is clones, just remove one single instance (the
    // rest just has to be copied by a new object, thus no influence not
    // firing, since no other species was removed from the context)
    if (context.getAmount() > 1) {
      // Splitting one instance off leaves the original in place with one less, so at the global
      // level it counts only as weak changed.
      context.setAmount(context.getAmount() - 1);
      // context.getContext() is the parent of the copied species; effects are recorded only when
      // that parent is the global context.
      if (context.getContext().getId() == -1L) {
        // No need to check, if the species was already weak changed, this
        // will only occur in the global context, and this method is only
        // reached if all species are changing their context, thus not every
        // species can be already weak changed for this context
        effects.addWeakChangedSpecies(context.getThisAndAllSubSpeciesIds(null));
      }
    } else {
      // The species needs not to be preselected, thus this works in every
      // copy all step of the reactions execution
      context.getContext().removeSubSpecies(context.getId());
      // If this was the global species store all its subSpecies in its
      // remove collection of changes
      if (context.getContext().getId() == -1L) {
        // With amount 1 the original leaves its parent entirely, so at the global level it and all
        // its subspecies count as removed.
        effects.addRemovedSpecies(context.getThisAndAllSubSpeciesIds(null));
      }
    }
    return clonedSpecies;
  }

  /**
   * Adds one species to the given context, updating all {@link IReactionEffects}
   * accordingly
   * 
   * @param species
   *          The species to add
   * @param context
   *          The context to add to
   * @return true, if the species could be added directly to the context (thus
   *         the IDs create by the list of created species can be used to add
   *         the new created species, it all other contexts up to the root will
   *         just get the IDs from the parent objects...) (see separate species
   *         handler impl statements)
   */
  private boolean addSpeciesToContext(AbstractMLRulesPopulationSpecies species,
      AbstractMLRulesPopulationSpecies context) {
    // Stays true only if the species was added as a new entry, so the ids from the species
    // creation remain valid.
    Boolean useSpeciesCreationIds = true;
    // Try to add this species (the method will return null if this species
    // was just adding (thus always add without checking if a species with
    // that attributes already exists)
    AbstractMLRulesPopulationSpecies subSpecies = context
        .addSubSpecies(species);
    // If the species could not be added directly, do not use the
    // creation IDs, but instead add the adding directly to
    // the changes, for the dependencies, the corresponding changes
    // must be copied
    if (subSpecies == null) {
      // If this is the global context, add the species as added (a new
      // species appears in the top level)
      if (context.getId() == -1L) {
        // A new entry in the global context is a species that appears at the top level.
        effects.addAddedSpecies(species.getThisAndSubSpecies(null));
      }
      // TODO: There could a species be "strong changed" several times in
      // the
      // method, it is a set, thus ignored, but still this may lead to
      // unnecessary dependency recalculations (also it is very unlikely
      // for the test cases due to the locality paradigm!)
      effects.addStrongChangedSpecies(species.getId());
    } else {
      // If the new species could be added to the same species as the
      // one copied (only possible for the actual reaction, since there
      // added species are kept together (but in other reactions,
      // previous added species may no longer fit together (in that
      // case they just appear as rest sets)
      useSpeciesCreationIds = false;
      // The species was merged into an existing subspecies, so the recorded strong changes, clones
      // and clone connections no longer match the ids, and they are discarded.
      effects.clearStrongChangedSpecies();
      effects.clearClonedSpecies();
      // TODO: Optimize
      effects.clearCloneConnections();
      // Also weak changed species are not correct, thus the whole context
      // must be weak changed
      // If this was the global species store all its subSpecies in its
      // changed species collection
      if (context.getId() == -1L) {
        // The merged subspecies and everything below it are reported as weak changed instead.
        effects.addWeakChangedSpecies(subSpecies.getThisAndAllSubSpeciesIds(null));
      }
    }
    // Update the clone connections of every other subspecies of the
    // species (which must get new IDs for the causal dependencies
    if (context.getId() != -1L) {
      // Below the global level, every sibling of the added species sits in a copied context, so
      // its ids need clone connections.
      for (AbstractMLRulesPopulationSpecies sub : context.getSubSpecies()) {
        if (sub.getId() != species.getId()) {
          addClonedAndConnections(sub.getThisAndAllSubSpeciesIds(null));
        }
      }
    }
    return useSpeciesCreationIds;
  }

  /**
   * Adds the new copied species to root, thus copy-all must be done
   * accordingly, top level must be removale and adding must be handled, all
   * changes must be applied to the state object
   * 
   * @param species
   *          The speceis to reach the root
   * @param speciesCreation
   *          The related {@link SpeciesProduct} where information like the
   *          assignment from id and number is saved(instances for the
   *          transition rate calculation)
   */
  protected void addNewCreatedSpeciesToRoot(
      AbstractMLRulesPopulationSpecies species, SpeciesProduct speciesCreation) {
    // Walks from the given species up to the global context (id -1L), adding each level to its
    // parent.
    boolean useSpeciesCreationIds = true;
    AbstractMLRulesPopulationSpecies tmpSpecies = species;
    while (tmpSpecies.getId() != -1L) {
      AbstractMLRulesPopulationSpecies contextOfContext = tmpSpecies
          .getContext();
      // Save the change if it could not be added directly in the dependencies
      useSpeciesCreationIds = addSpeciesToContext(tmpSpecies, contextOfContext) && useSpeciesCreationIds;
      tmpSpecies = contextOfContext;
    }
    // If the species could be added to the other species without any
    // restrictions (e. g. no previous created object with that properties
    // already in this place) it does not matter, that previous places in
    // the structure were no longer change, and the same IDs can be used
    if (useSpeciesCreationIds) {
      // TODO: Optimize
      effects.addClonedSpecies(speciesCreation.getIdChange().keySet());
      effects.addCloneConnection(speciesCreation.getIdChange());
    }
  }

  /**
   * Adds the created species to the current {@link IReactionEffects} (except
   * the {@link IReactionEffects#addAddedSpecies(Collection)} and
   * {@link IReactionEffects#addCloneConnection(java.util.Map)} which also need
   * the clone connections, which are updated all over the global creating step
   * 
   * @param speciesHandler
   *          The {@link ISpeciesHandler}
   * @param speciesCreation
   *          The current species creation object
   */
  private void addAddedSpeciesToEffects(ISpeciesHandler speciesHandler,
      SpeciesProduct speciesCreation) {
    // Calculate the changed species (not only the species were amount
    // has changed negative)
    for (Long id : speciesCreation.getChangedSpecies()) {
      // Species already weak changed are skipped; their ids are already in the set.
      if (!effects.isWeakChanged(id)) {
        // Add the changes to the weak changes
        effects.addWeakChangedSpecies(speciesHandler.getSpecies(id)
            .getThisAndAllSubSpeciesIds(null));
      }
    }
    // Add the new created species to the added
    for (AbstractMLRulesPopulationSpecies newSpecies : speciesCreation
        .getNewTopSpecies()) {
      // A speciesCreation contains a list of all added species, but also
      // the species changed (almost) controlled by the guard (not
      // randomly like the weak changed species, they are also affected
      // by the guard directly, the rest of the effects on it may be
      // random)
      effects.addStrongChangedSpecies(newSpecies
          .getThisAndAllSubSpeciesIds(speciesCreation.getIdChange().keySet()));
    }
  }

  /**
   * Adds the species in the case that the direct product of the rule should be
   * added, based on
   * {@link SpeciesProduct#createProductSpecies(org.dormelix.model.mlrules.IProduct, SpeciesFactory, List)}
   * 
   * @param reaction
   *          The reaction information
   * @param contextSpecies
   *          The new created (cloned) context species
   * @param speciesHandler
   *          The {@link ISpeciesHandler}
   * @param speciesFactory
   *          The {@link SpeciesFactory}
   * @param restSolutions
   *          The species of the rest solutions
   */
  private void addSpecies(Reaction reaction,
      AbstractMLRulesPopulationSpecies contextSpecies,
      ISpeciesHandler speciesHandler, SpeciesFactory speciesFactory,
      Map<String, List<Pair<Long, AbstractMLRulesPopulationSpecies>>> restSolutions) {
    Rule rule = reaction.getRule();
    // Create a new object for calculating all new species including
    // helper structures
    SpeciesProduct speciesCreation = new SpeciesProduct(contextSpecies,
        reaction.getEnv(), restSolutions);
    // Create a new list saving all newly added species IDs (needed to
    // avoid using the same ID twice)
    List<Long> newSpeciesIds = new ArrayList<>();
    // newSpeciesIds grows with each product, so later products do not reuse ids given to earlier
    // ones.
    for (int i = 0; i < rule.getProductCount(); i++) {
      // If this is the top level, it must not be saved in a separate
      // object (since only the differences to the previous state are
      // reported via #IReactionEffects
      if (contextSpecies.getId() == -1L) {
        // At the global level the created species are reported directly as added. Below it they
        // reach the effects only through the walk up to the root.
        effects.addAddedSpecies(speciesCreation.createProductSpecies(
            rule.getProduct(i), speciesFactory, newSpeciesIds));
        // Save all new species to the list for not using IDs occurring
        // twice
        for (AbstractMLRulesPopulationSpecies species : speciesCreation
            .getNewTopSpecies()) {
          newSpeciesIds.add(species.getId());
        }
      } else {
        speciesCreation.createProductSpecies(rule.getProduct(i),
            speciesFactory, newSpeciesIds);
        // Save all new species to the list for not using IDs occurring
        // twice
        for (AbstractMLRulesPopulationSpecies species : speciesCreation
            .getNewTopSpecies()) {
          newSpeciesIds.add(species.getId());
        }
      }
    }
    // Add the species to the #IReactionEffects
    addAddedSpeciesToEffects(speciesHandler, speciesCreation);
    // Add the new created species to the context structure, and all
    // other new created species with their references and also add
    // existing species as changed
    addNewCreatedSpeciesToRoot(contextSpecies, speciesCreation);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public IReactionEffects execute(Reaction reaction, IReactionEffects effects,
      ISpeciesHandler speciesHandler, SpeciesFactory speciesFactory) {
    // The effects are kept in a field for the helper methods. An instance therefore serves one
    // execute call at a time.
    this.effects = effects;
    // Use context
    AbstractMLRulesPopulationSpecies contextSpecies = copyAllContextsUpToRoot(reaction
        .getContext());
    // Remove species from the context, assumption: removing one species
    // does not remove all species of a greater amount, proof: for removing all
    // species with guards, the amount in the pattern must be equal to the guard
    // amount, else the species could not be matched, therefore every player,
    // which could be removed in guards will be a player which will either be
    // completely removed or left (one solution...) (or react randomly!!)
    List<Long> allRestSpecies = new ArrayList<>();
    // The rest amounts are read before the removal below. The removal can change the same species
    // objects, because a global context is not copied.
    Map<String, List<Pair<Long, AbstractMLRulesPopulationSpecies>>> restSolutions = new HashMap<>();
    getAllRestSolutionSpecies(reaction, reaction.getEnv(), restSolutions,
        allRestSpecies);
    boolean removeAll = false;
    // Check if all species should been removed (if at least one rest set
    // belongs to the current context)
    for (Map.Entry<String, LevelMatchedReactants> e : reaction.getRestSolutions()
        .entrySet()) {
      // A rest set in the copied context means all of its current contents are cleared. What
      // remains of them is carried only in restSolutions, which is handed to addSpecies.
      if (e.getValue().getContext().getId() == contextSpecies.getId()) {
        // The contexts are of the same level and the same type, if the
        // current species is present in the pattern before, it is
        // the current species
        removeAll = true;
        break;
      }
    }
    if (removeAll) {
      if (contextSpecies.getId() == -1L) {
        // If this is the global context, all species are removed, hence
        // all of them
        // must be saved in the changes
        Collection<Long> removedSpecies = contextSpecies.getAllSubSpeciesIds(null);
        effects.addRemovedSpecies(removedSpecies);
        // After removing everything at the top level, no species can still be just weak changed.
        effects.clearWeakChangedSpecies();
      }
      contextSpecies.clearSubSpecies();
    } else {
      removeSpecies(reaction, contextSpecies, allRestSpecies);
    }
    // Copy every species below the current species to avoid side effects in the
    // same step
    // Do the copy procedure now (done with all rule matches, and not for all
    // matches, the state should be kept the same if arguments are given) to
    // avoid copying the context several times
    if (contextSpecies.getId() != -1L) {
      // Every species left in a copied context now has a new identity and must be linked to its
      // original for the dependency update.
      for (AbstractMLRulesPopulationSpecies sub : contextSpecies.getSubSpecies()) {
        addClonedAndConnections(sub.getThisAndAllSubSpeciesIds(null));
      }
    }
    // Add new species
    addSpecies(reaction, contextSpecies, speciesHandler, speciesFactory,
        restSolutions);
    // The global context is always reported as strong changed after any reaction.
    effects.addStrongChangedSpecies(-1l);
    return effects;
  }

  /**
   * @return the effects
   */
  protected IReactionEffects getEffects() {
    return effects;
  }

}
