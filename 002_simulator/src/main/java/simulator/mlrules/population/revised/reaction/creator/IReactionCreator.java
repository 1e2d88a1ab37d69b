package simulator.mlrules.population.revised.reaction.creator;

import java.util.List;

import org.dormelix.core.math.parsetree.variables.IEnvironment;
import org.dormelix.model.mlrules.Rule;

import simulator.mlrules.population.revised.reaction.effects.IReactionEffects;
import simulator.mlrules.population.revised.reaction.handler.IReactionHandler;
import simulator.mlrules.population.revised.species.handler.ISpeciesHandler;

/**
 * Finds the reactions (ways the rules can fire) in the current species and keeps the reaction
 * handler up to date with them.
 */
public interface IReactionCreator {

  /**
   * Whether a reaction's propensity counts every copy of the compartment it fires in (and of the
   * compartments around that), or only one.
   */
  void setConsiderContext(boolean considerContext);

  /** The parameter values the rules' expressions use. */
  void setEnvironment(IEnvironment<String> environment);

  /** Forgets everything, so that the next update creates all reactions anew. */
  void clear();

  /** Brings the reaction handler up to date with the species. */
  void updateReactions(ISpeciesHandler speciesHandler, IReactionHandler reactionHandler,
      List<Rule> rules);

  /**
   * Takes in the effects of a fired reaction (after the species handler did): the reactions of
   * the solutions they touch are removed and recreated by the next update.
   */
  void update(IReactionEffects effects, ISpeciesHandler speciesHandler,
      IReactionHandler reactionHandler);
}
