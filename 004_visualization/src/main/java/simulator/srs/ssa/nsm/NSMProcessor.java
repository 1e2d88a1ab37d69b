package simulator.srs.ssa.nsm;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import model.sr.ISRReaction;
import model.sr.IState;
import model.srs.ISRSModel;
import model.srs.ISubvolume;

import org.dormelix.SimSystem;
import org.dormelix.core.math.random.generators.IRandom;
import org.dormelix.core.processor.Processor;
import org.dormelix.core.processor.RunnableProcessor;
import org.dormelix.core.simulationrun.ISimulationRun;
import org.dormelix.core.simulationrun.stoppolicy.ISimulationRunStopPolicySimTime;
import org.dormelix.core.util.Hook;
import org.dormelix.core.util.eventset.IEventQueue;
import org.dormelix.core.util.eventset.SimpleEventQueue;

/**
 * The next subvolume method: each subvolume's next event time is drawn from its total rate (the
 * propensities of its reactions plus the diffusion rates of its species) and kept in an event
 * queue. A step takes the subvolume with the earliest time, fires one of its events chosen in
 * proportion to the rates (a diffusion moves one molecule to a neighbour drawn uniformly), and
 * draws new times for the subvolumes that changed. Events after the end time of the run are not
 * fired; a run with no end time ends at its last event.
 */
public class NSMProcessor extends RunnableProcessor<Double> {

  private static final long serialVersionUID = -4532190655338870934L;

  private final ISRSModel model;

  private final Hook<Processor> hook;

  private final IEventQueue<ISubvolume> queue;

  private final IRandom random;

  /** Per subvolume: the reaction propensities, then the diffusion rates of the species. */
  private final Map<ISubvolume, double[]> rates = new HashMap<>();

  private final Map<ISubvolume, Double> rateSums = new HashMap<>();

  private List<ISRReaction> reactions;

  private Map<Object, Integer> mapping;

  private Object[] species;

  private int[] orders;

  private double currentTime;

  private double previousTime;

  private boolean hookDone = false;

  public NSMProcessor(ISRSModel model, Hook<Processor> hook) {
    this(model, new SimpleEventQueue<ISubvolume>(), SimSystem.getRNGGenerator().getNextRNG(),
        hook);
  }

  protected NSMProcessor(ISRSModel model, IEventQueue<ISubvolume> queue, IRandom random,
      Hook<Processor> hook) {
    super(model);
    this.model = model;
    this.queue = queue;
    this.random = random;
    this.hook = hook;
    // getProcessorState is overridable and runs in this constructor, so an override must not use
    // fields of its own class.
    SRSProcessorState state = getProcessorState();
    state.setModel(model);
    setState(state);
  }

  /** @return a new state object for this processor */
  public SRSProcessorState getProcessorState() {
    return new SRSProcessorState();
  }

  /**
   * Starts at the time from the model's current state: computes all rates and event times. With
   * initProcessor true, {@link #initProcessor()} runs afterwards.
   */
  public void init(double startTime, boolean initProcessor) {
    // Reactions and the species order come from the first subvolume; every subvolume is taken to
    // share them.
    ISubvolume first = getSubvolumes().get(0);
    reactions = first.getReactions();
    mapping = first.getObjectMapping();
    species = mapping.keySet().toArray();
    orders = new int[reactions.size()];
    for (int i = 0; i < orders.length; i++) {
      for (int j = 0; j < reactions.get(i).getReactants().length; j++) {
        // The order is the number of reactant molecules consumed. For example, 2A + B->C with
        // change {-2, -1, 1} has order 3. A reactant with change 0 adds nothing.
        orders[i] += Math.max(0, -reactions.get(i).getStateChangeVector()[j]);
      }
    }
    currentTime = startTime;
    previousTime = startTime;
    model.setTime(startTime);
    getSRSState().setTime(startTime);
    // Only a sim-time stop policy sets an end time. Otherwise the state's default of infinity
    // stays, and the run ends at its last event.
    if (getComputationTask() instanceof ISimulationRun && ((ISimulationRun) getComputationTask())
        .getStopPolicy() instanceof ISimulationRunStopPolicySimTime) {
      Double end = ((ISimulationRunStopPolicySimTime) ((ISimulationRun) getComputationTask())
          .getStopPolicy()).getEstimatedEndTime();
      getSRSState().setEndTime(end != null ? end : Double.POSITIVE_INFINITY);
    }
    for (ISubvolume sv : getSubvolumes()) {
      updateRates(sv);
      schedule(sv);
    }
    if (initProcessor) {
      initProcessor();
    }
  }

  /** Called by {@link #init(double, boolean)} for processors that need more set up. */
  public void initProcessor() {
  }

  @Override
  public void nextStep() {
    preEvent();
    doEvent();
    postEvent();
  }

  public void preEvent() {
    // Reset first, so a step without an event leaves -1 and null for the observers.
    getSRSState().setReactionID(-1);
    getSRSState().setUpdateInfoArray(null);
  }

  public void doEvent() {
    ISubvolume sv = queue.getMin();
    double t = queue.getMinValue();
    // A step fires no event if the queue is empty, if the earliest time is past the end, or if
    // every subvolume has rate 0 (time infinity).
    if (sv == null || t > getSRSState().getEndTime() || t == Double.POSITIVE_INFINITY) {
      noEventLeft();
      return;
    }
    currentTime = t;
    double[] r = rates.get(sv);
    double u = random.nextDouble() * rateSums.get(sv);
    int i = 0;
    // Finds the first index whose running sum exceeds u, capped at the last index. For example, r
    // = {1, 0, 3} and u = 2.5 give i = 2.
    for (double sum = r[0]; sum <= u && i < r.length - 1; sum += r[++i]) {
    }
    // The cap can stop the search on a zero rate. Stepping back then picks the last nonzero rate,
    // and one exists because a finite time means the sum is above 0.
    while (r[i] == 0) {
      i--;
    }
    // Indices below reactions.size() are reactions; the rest are species diffusions.
    if (i < reactions.size()) {
      ISRReaction reaction = reactions.get(i);
      // ids holds the reactants, then the products, so ids[j] pairs with the change vector's entry
      // j.
      Object[] ids = new Object[reaction.getStateChangeVector().length];
      System.arraycopy(reaction.getReactants(), 0, ids, 0, reaction.getReactants().length);
      System.arraycopy(reaction.getProducts(), 0, ids, reaction.getReactants().length,
          reaction.getProducts().length);
      IState state = sv.getState();
      for (int j = 0; j < ids.length; j++) {
        int ix = mapping.get(ids[j]);
        state.set(ix, state.get(ix) + reaction.getStateChangeVector()[j]);
      }
      getSRSState().setReactionID(i);
      getSRSState().setUpdateInfoArray(new NSMVolumeUpdateInfo[] {new NSMVolumeUpdateInfo(
          sv.getPosition(), ids, reaction.getStateChangeVector(), t)});
    } else {
      // The species index is used as the state index, so the mapping's values must be 0, 1, ... in
      // key order.
      int s = i - reactions.size();
      List<ISubvolume> neighbours = model.getConnectivityMap().get(sv);
      // The diffusion rate was multiplied by the neighbour count, so a uniform draw gives each
      // neighbour an equal share.
      ISubvolume target = neighbours.get(random.nextInt(neighbours.size()));
      sv.getState().set(s, sv.getState().get(s) - 1);
      target.getState().set(s, target.getState().get(s) + 1);
      getSRSState().setUpdateInfoArray(new NSMVolumeUpdateInfo[] {
          new NSMVolumeUpdateInfo(sv.getPosition(), new Object[] {species[s]}, new int[] {-1}, t),
          new NSMVolumeUpdateInfo(target.getPosition(), new Object[] {species[s]},
              new int[] {1}, t)});
      // A diffusion also changes the target's counts, so its rates and time must be redrawn. A
      // reaction changes only sv.
      updateRates(target);
      schedule(target);
    }
    updateRates(sv);
    schedule(sv);
  }

  /**
   * No event is left before the end time: the time goes to the end time; a run with no end time
   * ends at its last event, which becomes its end time.
   */
  protected void noEventLeft() {
    if (getSRSState().getEndTime() == Double.POSITIVE_INFINITY) {
      getSRSState().setEndTime(currentTime);
      if (getComputationTask() != null) {
        getComputationTask().stopProcessor();
      }
    }
    // Time never moves backwards, even if the end time is earlier than the last event.
    currentTime = Math.max(currentTime, getSRSState().getEndTime());
  }

  /** Sets the time of the model and the state and tells their observers. */
  public void postEvent() {
    model.setTime(currentTime);
    getSRSState().setTime(currentTime);
    getSRSState().setTimeStep(currentTime - previousTime);
    previousTime = currentTime;
    model.changed();
    getSRSState().changed();
  }

  /** Runs the hook (once). */
  @Override
  public void cleanUp() {
    // The flag makes the hook run once, however often cleanUp is called.
    if (hook != null && !hookDone) {
      hookDone = true;
      hook.execute(this);
    }
  }

  private void updateRates(ISubvolume sv) {
    double[] r = rates.computeIfAbsent(sv, k -> new double[reactions.size() + species.length]);
    double volume = sv.getAvailableVolume();
    double sum = 0;
    for (int i = 0; i < reactions.size(); i++) {
      // Dividing by volume^(order-1) means order 2 at volume 0.5 doubles the propensity and order
      // 0 scales it by the volume. A volume of 0 or less stops all events in the subvolume.
      r[i] = volume > 0 ? reactions.get(i).getPropensity(sv.getState(), mapping)
          / Math.pow(volume, orders[i] - 1) : 0;
      sum += r[i];
    }
    // a crowded subvolume (volume below 1) is taken as a smaller cube, so jumps are shorter
    double length = volume < 1 ? Math.cbrt(volume) : 1;
    int neighbours = model.getConnectivityMap().get(sv).size();
    for (int s = 0; s < species.length; s++) {
      r[reactions.size() + s] = volume > 0 ? neighbours * sv.getState().get(s)
          * model.getObjectDiffusionMap().get(species[s]) / (length * length) : 0;
      sum += r[reactions.size() + s];
    }
    rateSums.put(sv, sum);
  }

  private void schedule(ISubvolume sv) {
    double sum = rateSums.get(sv);
    // Exponential waiting time with mean 1/sum. A sum of 0 gives infinity, so the subvolume is
    // never picked.
    queue.enqueue(sv, sum > 0 ? currentTime - Math.log(1 - random.nextDouble()) / sum
        : Double.POSITIVE_INFINITY);
  }

  private SRSProcessorState getSRSState() {
    return (SRSProcessorState) getState();
  }

  @Override
  public Double getTime() {
    return currentTime;
  }

  public double getCurrentTime() {
    return currentTime;
  }

  public void setCurrentTime(double currentTime) {
    this.currentTime = currentTime;
  }

  public List<ISubvolume> getSubvolumes() {
    return model.getSubvolumeModels();
  }
}
