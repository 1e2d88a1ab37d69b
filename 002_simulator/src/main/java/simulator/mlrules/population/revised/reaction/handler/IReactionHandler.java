package simulator.mlrules.population.revised.reaction.handler;

import java.util.Collection;

import org.dormelix.core.math.random.generators.IRandom;

import simulator.adaptive.IAdaptiveSource;
import simulator.mlrules.population.revised.reaction.Reaction;

/**
 * Holds the reactions possible in the current state and selects the next one to fire.
 */
public interface IReactionHandler extends IAdaptiveSource {

  void addReaction(Reaction reaction);

  /** Removes all reactions that fire in the context species of that id. */
  void removeReactions(long contextId);

  /**
   * Drops every reaction; PathReactionCreator calls it before matching everything from scratch.
   */
  void clear();

  /** @return the reactions with infinite propensity, which fire before any time passes */
  Collection<Reaction> getInfiniteReactions();

  /**
   * In SimpleReactionHandler this also holds the infinite reactions, which getPropensitySum skips.
   */
  Collection<Reaction> getReactions();

  /** @return the sum of the finite propensities */
  double getPropensitySum();

  /**
   * Selects an infinite reaction if there is one, else a reaction with probability proportional
   * to its propensity.
   */
  Reaction selectReaction(IRandom random);
}
