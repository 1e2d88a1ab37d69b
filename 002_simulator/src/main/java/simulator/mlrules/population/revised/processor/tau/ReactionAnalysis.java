package simulator.mlrules.population.revised.processor.tau;

import java.util.List;
import java.util.Map;

import simulator.mlrules.population.revised.reaction.Reaction;

/**
 * The result of the analysis for the leaping step, in which reactions are divided into certain and uncertain ones.
 */
public class ReactionAnalysis {

  /* All reactions that fire certain or uncertain in the next leaping step. */
  private Map<Long, List<Reaction>> reactions;

  /* The sum of all critical propensities. */
  private double critPropSum;

  /**
   * Maps a certain reaction id on his maximal firing amount: That is the amount of times that a certain reaction will
   * fire during a leap step.
   */
  private Map<Long, Integer> maxFiring;

  /**
   * Map to save for a reaction the reactions that can disable this reaction.
   */
  private Map<Long, List<Reaction>> hor;

}
