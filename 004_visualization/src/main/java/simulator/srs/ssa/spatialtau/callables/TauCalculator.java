package simulator.srs.ssa.spatialtau.callables;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.dormelix.core.math.random.distributions.ExponentialDistribution;
import org.dormelix.core.math.random.generators.mersennetwister.MersenneTwister;

import model.sr.ISRReaction;
import model.sr.IState;
import model.srs.ISubvolume;
import simulator.srs.ssa.spatialtau.Pair;
import simulator.srs.ssa.spatialtau.SharedResources;

/**
 * Recomputes the rates of a block of subvolumes from their states and chooses the leap sizes of
 * the block. Returns {smallest critical tau, smallest non-critical tau, index of the subvolume of
 * that critical tau, non-critical rate sum of the block (diffusions included), critical rate sum
 * of that subvolume, milliseconds taken}.
 * <p>
 * A critical tau is drawn from the exponential distribution of a subvolume's critical rate sum.
 * The non-critical tau bounds the expected change (mean and variance) of every species by
 * epsilon times its count over g (the highest-order-of-reaction factor), counting each diffusion
 * out of the subvolume as a non-critical event that takes one molecule away.
 */
public class TauCalculator implements Callable<Double[]> {

  /**
   * Its shared lists, maps and arrays are updated in place, so blocks running at the same time
   * need disjoint subvolumes.
   */
  private final SharedResources sr;

  private final List<Integer> svIndices;

  private final int[][] netChanges;

  /** Its own draws, seeded from the run's generator, so a seeded run repeats on any thread. */
  private final ExponentialDistribution exponential;

  public TauCalculator(SharedResources sr, List<Integer> svIndices) {
    this.sr = sr;
    this.svIndices = svIndices;
    // Built once per instance. A species on both sides of a reaction gets its net change here.
    this.netChanges = netChanges(sr);
    this.exponential = new ExponentialDistribution(new MersenneTwister(sr.getRandom().nextLong()));
  }

  @Override
  public Double[] call() {
    long start = System.nanoTime();
    double minTauC = Double.POSITIVE_INFINITY;
    double minTauNC = Double.POSITIVE_INFINITY;
    double rateSumNC = 0;
    double rateSumCriticalSV = 0;
    // svIndices must not be empty. Without any critical event in the block this index stays, with
    // an infinite critical tau and a critical rate sum of 0.
    int criticalIx = svIndices.get(0);
    for (int ix : svIndices) {
      ISubvolume sv = sr.getSubvolumes().get(ix);
      double[] rateSums = recalculate(sv);
      // Only a positive sum is drawn from, since 1 / 0 would give an infinite parameter.
      if (rateSums[0] > 0) {
        double tau = exponential.getRandomNumber(1 / rateSums[0]);
        if (tau < minTauC) {
          minTauC = tau;
          criticalIx = ix;
          rateSumCriticalSV = rateSums[0];
        }
      }
      double[] prop = sr.getSubvolumePropMap().get(sv);
      // Diffusion rates of every species count as non-critical, whether or not a reaction of the
      // species is critical.
      rateSumNC += rateSums[1];
      for (int s = 0; s < sr.getNumSpecies(); s++) {
        rateSumNC += prop[sr.getNumReactions() + s];
      }
      minTauNC = Math.min(minTauNC, nonCriticalTau(sv, prop));
    }
    // The index goes out as a double because the result array holds doubles.
    return new Double[] {minTauC, minTauNC, (double) criticalIx, rateSumNC, rateSumCriticalSV,
        (System.nanoTime() - start) / 1e6};
  }

  /** Sets propensities, diffusion rates, critical and non-critical events of the subvolume. */
  private double[] recalculate(ISubvolume sv) {
    IState state = sv.getState();
    double[] prop = sr.getSubvolumePropMap().get(sv);
    double[] rateSums = sr.getRateSumMap().get(sv);
    List<Integer> critical = sr.getSvCriticalEventsMap().get(sv);
    List<Integer> nonCritical = sr.getSvNonCriticalEventsMap().get(sv);
    // The lists are reused between calls, so the previous classification must go first.
    critical.clear();
    nonCritical.clear();
    rateSums[0] = 0;
    rateSums[1] = 0;
    for (int i = 0; i < sr.getNumReactions(); i++) {
      Pair<Double, Boolean> p = sr.calculatePropensity(sr.getReactions().get(i), state);
      prop[i] = p.getLeft();
      (p.getRight() ? critical : nonCritical).add(i);
      rateSums[p.getRight() ? 0 : 1] += p.getLeft();
    }
    for (Map.Entry<Object, Integer> e : sr.getObjectMapping().entrySet()) {
      int s = e.getValue();
      prop[sr.getNumReactions() + s] = sr.calculateDiffusionRate(e.getKey(), state.get(s));
      // The diffusion rate is split evenly over the neighbours. For example, a rate of 6 with 6
      // neighbours gives 1 per neighbour.
      sr.getMuMap().get(sv)[s] = prop[sr.getNumReactions() + s] / sr.getNumNeighbors();
    }
    return rateSums;
  }

  private double nonCriticalTau(ISubvolume sv, double[] prop) {
    double tau = Double.POSITIVE_INFINITY;
    List<Integer> nonCritical = sr.getSvNonCriticalEventsMap().get(sv);
    for (int s = 0; s < sr.getNumSpecies(); s++) {
      double out = prop[sr.getNumReactions() + s];
      // A diffusion out changes the count by -1, so it adds -out to the mean and (-1)^2 * out to
      // the variance.
      double mean = -out;
      double variance = out;
      for (int j : nonCritical) {
        mean += netChanges[j][s] * prop[j];
        variance += netChanges[j][s] * netChanges[j][s] * prop[j];
      }
      // A species that no non-critical event or diffusion changes sets no limit, and it would
      // divide by zero.
      if (variance == 0) {
        continue;
      }
      long x = sv.getState().get(s);
      // The bound is never below one molecule. With epsilon 0.03, x = 10 and g = 2 it would be
      // 0.15, so it becomes 1.
      double bound = Math.max(sr.getEpsilon() * x / g(sr.getSpeciesHOR()[s], x), 1);
      // A zero mean gives an infinite first term, so the variance term decides.
      tau = Math.min(tau, Math.min(bound / Math.abs(mean), bound * bound / variance));
    }
    return tau;
  }

  /** The factor g of a species with the highest-order-of-reaction code and count x. */
  private static double g(int hor, long x) {
    // The max(..., 1) guards keep counts of 0, 1 or 2 from dividing by zero or going negative.
    // Code -2 with x = 5 gives 2 + 1/4 = 2.25.
    switch (hor) {
    case -2:
      return 2 + 1d / Math.max(x - 1, 1);
    case -3:
      return 1.5 * (2 + 1d / Math.max(x - 1, 1));
    case -4:
      return 3 + 1d / Math.max(x - 1, 1) + 2d / Math.max(x - 2, 1);
    // A zero or negative code outside the cases gives 1.
    default:
      return Math.max(hor, 1);
    }
  }

  /** @return per reaction, the net change of each species (indexed as in the state) */
  static int[][] netChanges(SharedResources sr) {
    int[][] changes = new int[sr.getNumReactions()][sr.getNumSpecies()];
    for (int j = 0; j < changes.length; j++) {
      ISRReaction r = sr.getReactions().get(j);
      int[] sc = r.getStateChangeVector();
      for (int i = 0; i < sc.length; i++) {
        // The state change vector lists the reactants first, then the products.
        Object species = i < r.getReactants().length ? r.getReactants()[i]
            : r.getProducts()[i - r.getReactants().length];
        changes[j][sr.getObjectMapping().get(species)] += sc[i];
      }
    }
    return changes;
  }
}
