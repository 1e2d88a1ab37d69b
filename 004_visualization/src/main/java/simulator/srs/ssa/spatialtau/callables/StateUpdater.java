package simulator.srs.ssa.spatialtau.callables;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicIntegerArray;

import org.dormelix.core.math.random.distributions.PoissonDistribution;
import org.dormelix.core.math.random.generators.IRandom;
import org.dormelix.core.math.random.generators.mersennetwister.MersenneTwister;

import model.sr.IState;
import model.srs.ISubvolume;
import simulator.srs.ssa.spatialtau.SharedResources;

/**
 * Leaps a block of subvolumes by tau: Poisson many firings of each non-critical reaction and
 * Poisson many jumps of each species to each neighbour, plus one critical reaction in the
 * critical subvolume. The state updaters of one processor run a trial together in three phases,
 * separated by barriers: each clears the incoming-diffusion vectors of its subvolumes; each draws
 * the changes of its subvolumes and adds the jumps to the neighbours' incoming vectors; if no
 * subvolume would lose more than it holds, each applies its changes and incoming jumps, else all
 * return -1 and nothing changes. Otherwise the result is the milliseconds taken.
 */
public class StateUpdater implements Callable<Double> {

  /** What the state updaters of one processor (one shared resources object) share. */
  private static final class Trial {
    int parties;
    CyclicBarrier cleared;
    CyclicBarrier drawn;
    final AtomicBoolean failed = new AtomicBoolean();
  }

  /**
   * One Trial per shared resources object. Weak keys let the Trial go once that object is
   * unreachable.
   */
  private static final Map<SharedResources, Trial> TRIALS =
      Collections.synchronizedMap(new WeakHashMap<SharedResources, Trial>());

  private final SharedResources sr;

  private final List<Integer> svIndices;

  private final int[][] netChanges;

  private final Trial trial;

  /** Its own draws, seeded from the run's generator, so a seeded run repeats on any thread. */
  private final IRandom random;

  private final PoissonDistribution poissonDistribution;

  private ISubvolume criticalSV;

  private double rateSumCriticalSV;

  private double tau;

  public StateUpdater(SharedResources sr, List<Integer> svIndices) {
    this.sr = sr;
    this.svIndices = svIndices;
    this.netChanges = TauCalculator.netChanges(sr);
    // One nextLong per updater, so the seeds depend on the order in which updaters are
    // constructed.
    this.random = new MersenneTwister(sr.getRandom().nextLong());
    this.poissonDistribution = new PoissonDistribution(random);
    // Every updater adds a party, and the barriers are sized on the first call. All updaters of
    // one processor must therefore exist before any call, and each must call in every trial, or
    // the barriers wait forever.
    synchronized (TRIALS) {
      trial = TRIALS.computeIfAbsent(sr, k -> new Trial());
      trial.parties++;
    }
  }

  /**
   * @param numTrials
   *          the number of this trial in the step (a rejected trial leaves nothing behind, so it
   *          is not needed)
   */
  public void setParameters(ISubvolume criticalSV, double rateSumCriticalSV, double tau,
      int numTrials) {
    this.criticalSV = criticalSV;
    this.rateSumCriticalSV = rateSumCriticalSV;
    this.tau = tau;
  }

  /** Synchronized, so a run of a rejected trial is over before the next trial's run starts. */
  @Override
  public synchronized Double call() throws Exception {
    long start = System.nanoTime();
    ISubvolume critical = criticalSV;
    double tau = this.tau;
    synchronized (trial) {
      if (trial.cleared == null) {
        // The barrier action clears the flag after all have cleared and before anyone draws, so a
        // failed trial does not carry over.
        trial.cleared = new CyclicBarrier(trial.parties, () -> trial.failed.set(false));
        trial.drawn = new CyclicBarrier(trial.parties);
      }
    }
    // Every incoming vector must be zero before any updater adds to it; the first barrier ensures
    // this.
    for (int ix : svIndices) {
      AtomicIntegerArray incoming = incoming(ix);
      for (int s = 0; s < incoming.length(); s++) {
        incoming.set(s, 0);
      }
    }
    trial.cleared.await();
    int[][] changes = new int[svIndices.size()][];
    for (int b = 0; b < changes.length; b++) {
      ISubvolume sv = sr.getSubvolumes().get(svIndices.get(b));
      double[] prop = sr.getSubvolumePropMap().get(sv);
      int[] change = new int[sr.getNumSpecies()];
      for (int j : sr.getSvNonCriticalEventsMap().get(sv)) {
        // For example, propensity 2 and tau 0.5 give a Poisson mean of 1.
        long k = poisson(prop[j] * tau);
        for (int s = 0; k > 0 && s < change.length; s++) {
          // k is long, but the sum is stored in an int.
          change[s] += k * netChanges[j][s];
        }
      }
      if (sv == critical && rateSumCriticalSV > 0) {
        double u = random.nextDouble() * rateSumCriticalSV;
        List<Integer> events = sr.getSvCriticalEventsMap().get(sv);
        // The last critical event is the fallback when subtracting propensities never drops u
        // below 0.
        int j = events.get(events.size() - 1);
        for (int e : events) {
          if ((u -= prop[e]) < 0) {
            j = e;
            break;
          }
        }
        for (int s = 0; s < change.length; s++) {
          change[s] += netChanges[j][s];
        }
      }
      double[] mu = sr.getMuMap().get(sv);
      for (int s = 0; s < change.length; s++) {
        for (ISubvolume neighbour : sr.getConnMap().get(sv)) {
          // A subvolume listed as its own neighbour gets no jumps.
          long k = neighbour == sv ? 0 : poisson(mu[s] * tau);
          if (k > 0) {
            change[s] -= k;
            // Neighbours may belong to other updaters' blocks, so the add is atomic.
            sr.getSpeciesUpdateVectorMap().get(neighbour).addAndGet(s, (int) k);
          }
        }
        // The check counts only this subvolume's own change, not the jumps coming in.
        if (sv.getState().get(s) + change[s] < 0) {
          trial.failed.set(true);
        }
      }
      changes[b] = change;
    }
    // After this barrier every incoming vector is complete and the flag is final.
    trial.drawn.await();
    if (trial.failed.get()) {
      // All updaters read the same flag, so either all apply or none does.
      return -1d;
    }
    for (int b = 0; b < changes.length; b++) {
      IState state = sr.getSubvolumes().get(svIndices.get(b)).getState();
      AtomicIntegerArray incoming = incoming(svIndices.get(b));
      for (int s = 0; s < changes[b].length; s++) {
        state.set(s, state.get(s) + changes[b][s] + incoming.get(s));
      }
    }
    // Nanoseconds converted to milliseconds.
    return (System.nanoTime() - start) / 1e6;
  }

  private AtomicIntegerArray incoming(int svIndex) {
    return sr.getSpeciesUpdateVectorMap().get(sr.getSubvolumes().get(svIndex));
  }

  private long poisson(double mean) {
    return poissonDistribution.getRandomNumber(mean);
  }
}
