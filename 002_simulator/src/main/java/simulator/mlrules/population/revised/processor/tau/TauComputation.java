package simulator.mlrules.population.revised.processor.tau;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.dormelix.core.util.misc.Pair;
import org.dormelix.model.mlrules.Product;

import simulator.mlrules.population.revised.reaction.InstantiatedReactant;
import simulator.mlrules.population.revised.reaction.Reaction;
import simulator.mlrules.population.revised.species.AbstractMLRulesPopulationSpecies;
import simulator.mlrules.population.revised.util.NodeHelper;

/**
 * Class to compute the tau step.
 *
 */
public class TauComputation {

  /**
   * Tolerance for the tau step; scales the amount a species may change within one step.
   */
  private double epsilon;

  /**
   * Compute the mean and variance of each reactant species of the given
   * reactions.
   * 
   * @param reactions
   *          the reactions used to compute the mean and variance
   * @return the map storing for each species the mean and variance
   */
  private Map<Long, MeanAndVariance> computeMeanAndVariance(
      List<TauReaction> reactions) {
    // Keyed by species id. Each reaction adds to the entry of every reactant species, so a species
    // shared by several reactions accumulates over all of them.
    Map<Long, MeanAndVariance> values = new HashMap<>();
    for (TauReaction tauReaction : reactions) {
      Reaction reaction = tauReaction.getReaction();
      Map<Long, List<Product>> matchingProducts =
          tauReaction.getReproducedSpecies().getReproducedSpecies();
      // Sum of the consumed amount per species within this reaction.
      Map<Long, Long> consumed = new HashMap<>();
      for (InstantiatedReactant reactant : reaction.getReactants()) {
        consumed.merge(reactant.getSpecies().getId(),
            NodeHelper.getLong(reactant.getReactant().getAmount(), reaction.getEnv()), Long::sum);
      }
      for (InstantiatedReactant reactant : reaction.getReactants()) {
        Long used = consumed.remove(reactant.getSpecies().getId());
        // species already handled for this reaction
        if (used == null) {
          continue;
        }
        MeanAndVariance meanAndVar = values.get(reactant.getSpecies().getId());
        // no entry for current reactant -> create and set mean and variance to
        // 0.0
        if (meanAndVar == null) {
          meanAndVar = new MeanAndVariance();
          meanAndVar.setMean(0.0);
          meanAndVar.setVariance(0.0);
          values.put(reactant.getSpecies().getId(), meanAndVar);
        }
        // Net change of the species per firing, as produced minus consumed. Example: consume 2,
        // produce 1 gives -1.
        Long amount = -1L * used;
        for (Product product : matchingProducts.get(reactant.getSpecies()
            .getId())) {
          amount +=
              NodeHelper.getLong(product.getAmount(), reaction.getEnv());
        }
        // The mean sums propensity times change. The variance sums propensity times change
        // squared. Example: propensity 4 and change -1 add -4 to the mean and 4 to the variance.
        meanAndVar.setMean(meanAndVar.getMean()
            + reaction.getPropensity() * amount);
        meanAndVar.setVariance(meanAndVar.getVariance()
            + reaction.getPropensity() * amount * amount);
      }
    }

    return values;

  }

  /**
   * Compute for the given reactions the local tau step.
   * 
   * @param reactions
   *          the reactions to compute tau
   * @return the local tau step
   */
  public double computeLocalTau(List<TauReaction> reactions) {
    // Only species directly under the context are read, so every reaction in the list has to share
    // the context of the first one. The list must not be empty.
    Map<Long, Long> amountValues = new HashMap<>();
    AbstractMLRulesPopulationSpecies contextSpecies =
        reactions.get(0).getReaction().getContext();

    // retrieve amount value of each species directly under the context
    for (AbstractMLRulesPopulationSpecies sub : contextSpecies.getSubSpecies()) {
      amountValues.put(sub.getId(), sub.getAmount());
    }

    Map<Long, MeanAndVariance> meanAndVariance =
        computeMeanAndVariance(reactions);
    Map<Long, Double> gValues = computeGOfAllSpecies(reactions, amountValues);

    // Stays infinite when no species yields a G value.
    double minTau = Double.POSITIVE_INFINITY;
    for (Entry<Long, Double> e : gValues.entrySet()) {
      double speciesTau =
          computeSpeciesTau(amountValues.get(e.getKey()), e.getValue(),
              meanAndVariance.get(e.getKey()).getFirstValue(), meanAndVariance
                  .get(e.getKey()).getSecondValue());
      // Double.compare ranks NaN above every number, so a NaN species tau never replaces the
      // minimum.
      if (Double.compare(minTau, speciesTau) > 0) {
        minTau = speciesTau;
      }
    }
    return minTau;
  }

  /**
   * Compute the tau step for a species.
   * 
   * @param amount
   *          the amount of the species
   * @param g
   *          the G value of the species
   * @param mean
   *          the mean value of the species
   * @param variance
   *          the variance of the species
   * @return the tau step of the species
   */
  private double computeSpeciesTau(Long amount, Double g, Double mean,
      Double variance) {
    // The bound on the change is at least 1. Example: epsilon 0.03, amount 1000 and G 2 give 15.
    double enumarator =
        Math.max(epsilon * amount.longValue() / g.doubleValue(),
            1.0);
    // The smaller of the mean bound and the variance bound is used. Example: bound 15, mean -50
    // and variance 100 give min(0.3, 2.25) = 0.3. A zero mean or variance gives an infinite bound,
    // since the numerator is at least 1.
    return Math.min(enumarator / Math.abs(mean),
        Math.pow(enumarator, 2) / variance);
  }

  /**
   * Compute the order and the amount of a species which is higher than the
   * current order and amount.
   * 
   * @param orderAndAmount
   *          the old amount and order of each species
   * @param reaction
   *          the reaction which is used to compute and update the order and
   *          amount
   */
  private void updateOrderAndAmount(
      Map<Long, Pair<Integer, Integer>> orderAndAmount, TauReaction reaction) {
    // First sums all reactant amounts of one species within this reaction, so two reactants of the
    // same species count as one combined usage.
    Map<Long, Long> amountValues = new HashMap<>();
    for (InstantiatedReactant reactant : reaction.getReaction().getReactants()) {
      // get current amount value
      Long amount = amountValues.get(reactant.getSpecies().getId());
      // add the reactant's amount to the amount summed so far
      amountValues.put(reactant.getSpecies().getId(), (amount != null ? amount
          : 0L) + NodeHelper.getLong(reactant.getReactant().getAmount(), reaction.getReaction().getEnv()));
    }

    for (Entry<Long, Long> entry : amountValues.entrySet()) {
      // Per species, the stored order only rises. A reaction of lower order than the stored one is
      // ignored.
      Pair<Integer, Integer> oldValue = orderAndAmount.get(entry.getKey());
      // value not inserted yet -> put order and inserted amount
      if (oldValue == null) {
        orderAndAmount.put(
            entry.getKey(),
            new Pair<Integer, Integer>(reaction.getOrder(), entry.getValue()
                .intValue()));
      } else {
        // update order and highest amount
        if (oldValue.getFirstValue() <= reaction.getOrder()) {
          // The pair is changed in place, so it need not be put back into the map.
          oldValue.setFirstValue(reaction.getOrder());
          oldValue.setSecondValue(Math.max(oldValue.getSecondValue()
              .intValue(), entry.getValue().intValue()));
        }
      }
    }
  }

  /**
   * Compute the G value for all species of the given reactions. Needed as
   * intermediate step to compute the tau step.
   * 
   * @param reactions
   *          the reactions to compute the tau step
   * @param amountValues
   *          the map with the current amounts of all species
   * @return the map with the G value of all species stored
   */
  private Map<Long, Double> computeGOfAllSpecies(List<TauReaction> reactions,
      Map<Long, Long> amountValues) {
    // map with for each reactant species (key) the order and highest amount of
    // all reactions
    Map<Long, Pair<Integer, Integer>> orderAndAmount = new HashMap<>();
    // Order and amount must be complete over all reactions before any G value is computed.
    for (TauReaction reaction : reactions) {
      updateOrderAndAmount(orderAndAmount, reaction);
    }

    Map<Long, Double> values = new HashMap<>();
    for (Entry<Long, Pair<Integer, Integer>> e : orderAndAmount.entrySet()) {
      values.put(e.getKey(),
          computeG(amountValues.get(e.getKey()), e.getValue().getFirstValue(), e
              .getValue().getSecondValue()));
    }

    return values;
  }

  /**
   * Compute the G value needed to compute the tau step.
   * 
   * @param x
   *          the current amount of the species
   * @param n
   *          the order of the reactions
   * @param h
   *          the highest usage of the species in one reaction
   * @return the G value
   */
  private double computeG(long x, int n, int h) {
    // For an order below 2, G is just the highest usage.
    if (n < 2) {
      return h;
    }
    double sumValue = 0.0;
    for (int j = 1; j < n; j++) {
      // Example: x = 10, n = 2, h = 2 gives a sum of 1/9 and G = 2 + 1 * 1/9, about 2.11.
      sumValue += (double) j / (x - j);
    }
    // h is cast before dividing by n to avoid integer division.
    return h + (double) h / n * sumValue;

  }

  public TauComputation(double epsilon) {
    this.epsilon = epsilon;
  }

}
