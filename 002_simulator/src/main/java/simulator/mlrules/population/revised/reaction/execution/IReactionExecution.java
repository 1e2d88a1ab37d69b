package simulator.mlrules.population.revised.reaction.execution;

import simulator.mlrules.population.revised.reaction.Reaction;
import simulator.mlrules.population.revised.reaction.effects.IReactionEffects;
import simulator.mlrules.population.revised.species.handler.ISpeciesHandler;
import simulator.mlrules.population.revised.species.plugintype.SpeciesFactory;

/**
 * Interface, which must be implemented to apply a new {@link Reaction} to the
 * {@link ISpeciesHandler}
 * 
 * 
 */
public interface IReactionExecution {

  /**
   * Executes the given reaction on the species in the global class.
   * 
   * @param reaction
   *          The reaction to execute
   * @param effects
   *          The effects caused by the reaction
   * @param speciesHandler
   *          The {@link ISpeciesHandler} where the species should be used, the
   *          effects produced by this {@link Reaction} are saved in the
   *          {@link IReactionEffects}
   * @param speciesFactory
   *          The {@link SpeciesFactory} for creating new species, this can be
   *          replaced, e. g. for transforming rules
   * @return The same instance of the effects (created outside), if the related
   *         dependency policy requires an update, this will be contain the
   *         modified effects, else an empty effects (both should be the same
   *         during the live cycle of the dependency update policy
   */
  IReactionEffects execute(Reaction reaction, IReactionEffects effects,
      ISpeciesHandler speciesHandler, SpeciesFactory speciesFactory);
}
