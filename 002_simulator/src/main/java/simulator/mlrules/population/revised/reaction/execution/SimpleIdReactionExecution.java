package simulator.mlrules.population.revised.reaction.execution;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Stack;

import org.dormelix.core.util.collection.BidirectionalHashMap;
import org.dormelix.core.util.collection.IBidirectionalMap;

import simulator.mlrules.population.revised.reaction.Reaction;
import simulator.mlrules.population.revised.reaction.effects.IReactionEffects;
import simulator.mlrules.population.revised.species.AbstractMLRulesPopulationSpecies;
import simulator.mlrules.population.revised.species.handler.ISpeciesHandler;
import simulator.mlrules.population.revised.species.plugintype.SpeciesFactory;

/**
 * Simple reaction execution which tracks the id changes caused by cloning,
 * since copied species always get a new id
 * 
 * 
 */
public class SimpleIdReactionExecution extends AbstractReactionExecution {

  /**
   * Saves all id changes caused by cloning, this is used to update ancestor contexts properly on creating the changes
   */
  private List<IBidirectionalMap<Long, Long>> idChange = new ArrayList<>();

  @Override
  protected Long getClonedSpeciesId(
      AbstractMLRulesPopulationSpecies species,
      AbstractMLRulesPopulationSpecies context) {
    // For the species itself, this is the copied ID
    Long id = species.getId();
    // With the id changes it can be determined how the address of the new copied
    // species is in both data structures
    for (IBidirectionalMap<Long, Long> idMap : idChange) {
      // Applies every recorded copy in order, from the original id to the id in the latest copy.
      id = idMap.get(id);
    }
    return id;
  }

  @Override
  protected void addClonedAndConnections(Collection<Long> ids) {
    getEffects().addClonedSpecies(ids);
    for (Long id : ids) {
      Long oldId = id;
      // Walks the copies backwards to the oldest known id. Ids that a copy did not map are kept
      // unchanged.
      for (int i = idChange.size() - 1; i >= 0; i--) {
        Long tmp = idChange.get(i).getKey(oldId);
        oldId = tmp == null ? oldId : tmp;
      }
      // Links each cloned id to the id it had before any copy in this execution.
      getEffects().addCloneConnection(id, oldId);
    }
  }

  @Override
  protected AbstractMLRulesPopulationSpecies copyAllContextsUpToRoot(
      AbstractMLRulesPopulationSpecies contextSpecies) {
    AbstractMLRulesPopulationSpecies tmpSpecies = contextSpecies;
    if (contextSpecies.getId() != -1L) {
      Stack<Long> idStack = new Stack<>();
      while (tmpSpecies.getContext().getId() != -1L) {
        idStack.push(tmpSpecies.getId());
        tmpSpecies = tmpSpecies.getContext();
      }
      // Each copy records an id map, which is used to find the copied sub
      // species and to update the remaining ids on the stack
      boolean deepest = false;
      // The loop copies one level per pass, outermost first. copy appends the id map of that copy
      // to idChange.
      while (!deepest) {
        tmpSpecies = copySpecies(tmpSpecies);
        IBidirectionalMap<Long, Long> idMap = idChange.get(idChange.size() - 1);

        if (!idStack.isEmpty()) {
          // remove the new id from the id stack and the id map and continue
          // inside the recursion
          tmpSpecies = tmpSpecies.getOneSubSpecies(idMap.get(idStack.pop()));
          // The copy gave new ids to the whole subtree, so the ids still on the stack are
          // translated into the copy's ids.
          for (int i = 0; i < idStack.size(); i++) {
            idStack.set(i, idMap.get(idStack.get(i)));
          }
        } else {
          deepest = true;
        }
      }
    }
    return tmpSpecies;
  }

  @Override
  protected AbstractMLRulesPopulationSpecies copy(
      AbstractMLRulesPopulationSpecies species) {
    // Record the id change of this copy, the list is cleared in #execute
    BidirectionalHashMap map = new BidirectionalHashMap();
    AbstractMLRulesPopulationSpecies clonedSpecies = species
        .copyOldAsKey(map);
    idChange.add(map);
    return clonedSpecies;
  }

  @Override
  public IReactionEffects execute(Reaction reaction, IReactionEffects effects,
      ISpeciesHandler speciesHandler, SpeciesFactory speciesFactory) {
    // Id maps from a previous reaction must not be chained into this one.
    idChange.clear();
    return super.execute(reaction, effects, speciesHandler,
        speciesFactory);
  }
}
