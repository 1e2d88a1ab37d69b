package simulator.mlrules.population.revised.reaction.execution;

import java.util.Collection;
import java.util.Stack;

import simulator.mlrules.population.revised.species.AbstractMLRulesPopulationSpecies;

/**
 * Reaction execution which just tracks change by returning the ids of the cloned instances, this works for every type of state class, since no
 * information is reused in the same reaction step
 * 
 * 
 */
public class SimpleEqualsReactionExecution extends AbstractReactionExecution {

  @Override
  protected Long getClonedSpeciesId(AbstractMLRulesPopulationSpecies species,
      AbstractMLRulesPopulationSpecies context) {
    // The cloned species is found in the copied context by matching against the original species,
    // not by id.
    return context.getOneSubSpecies(species,
        false).getId();
  }

  @Override
  protected AbstractMLRulesPopulationSpecies copy(
      AbstractMLRulesPopulationSpecies species) {
    return species.copy();
  }

  @Override
  protected AbstractMLRulesPopulationSpecies copyAllContextsUpToRoot(
      AbstractMLRulesPopulationSpecies contextSpecies) {
    // If no context, the rule does not have any patterns, therefore just
    // return
    AbstractMLRulesPopulationSpecies tmpSpecies = contextSpecies;
    // A global context (id -1L) is never copied, and it is returned as is.
    if (tmpSpecies.getId() != -1L) {
      Stack<AbstractMLRulesPopulationSpecies> contextStack = new Stack<>();
      // Collects the path below the top-level species, innermost first, so that popping yields it
      // from the outside in.
      while (tmpSpecies.getContext().getId() != -1L) {
        contextStack.push(tmpSpecies);
        tmpSpecies = tmpSpecies.getContext();
      }
      // The top-level ancestor is copied first, so each deeper copy is made inside an already
      // copied parent.
      tmpSpecies = copySpecies(tmpSpecies);

      // Get the species to use out of the selected context
      while (!contextStack.isEmpty()) {
        // Finds, in the fresh copy, the counterpart of the next original on the path.
        tmpSpecies = tmpSpecies.getOneSubSpecies(contextStack.pop(), true);
        tmpSpecies = copySpecies(tmpSpecies);
      }
    }
    return tmpSpecies;
  }

  @Override
  protected void addClonedAndConnections(Collection<Long> ids) {
    // No id mapping is kept here, so all affected ids are simply reported as strong changed.
    getEffects().addStrongChangedSpecies(ids);
  }

}
