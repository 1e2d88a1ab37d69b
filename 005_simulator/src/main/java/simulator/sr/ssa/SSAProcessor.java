package simulator.sr.ssa;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;

import model.sr.ISRReaction;
import model.sr.IState;
import model.sr.SRModel;
import model.sr.kinetics.SRReactionEvent;

import org.dormelix.core.math.random.generators.IRandom;
import org.dormelix.core.processor.RunnableProcessor;

import simulator.sr.ssa.state.SSAProcessorState;

/**
 * Gillespie's direct method over the reactions of an SRModel. Events fire at their times, before
 * any stochastic reaction due later. After each step the model and the state carry the new time,
 * the state the fired reaction's name, and the state's observers are notified.
 */
public class SSAProcessor extends RunnableProcessor<Double> {

  private static final long serialVersionUID = 6021717946573384154L;

  private final IRandom random;

  /**
   * Only the stochastic reactions; indices here differ from the model's reaction list.
   */
  private final List<ISRReaction> reactions = new ArrayList<>();

  /** Pending events: {time, index into the model's reaction list}, earliest first. */
  private final PriorityQueue<double[]> events =
      new PriorityQueue<>((a, b) -> Double.compare(a[0], b[0]));

  public SSAProcessor(SRModel model, IRandom random) {
    super(model);
    this.random = random;
    setState(new SSAProcessorState(model));
    List<ISRReaction> all = model.getReactions();
    for (int i = 0; i < all.size(); i++) {
      if (all.get(i) instanceof SRReactionEvent) {
        events.add(new double[] { ((SRReactionEvent) all.get(i)).getTime(), i });
      } else {
        reactions.add(all.get(i));
      }
    }
  }

  @Override
  public Double getTime() {
    return ((SRModel) getModel()).getTime();
  }

  @Override
  protected void nextStep() {
    SRModel model = (SRModel) getModel();
    SSAProcessorState state = (SSAProcessorState) getState();
    IState counts = model.getState();
    Map<Object, Integer> mapping = model.getObjectMapping();
    double[] propensities = new double[reactions.size()];
    double sum = 0;
    for (int i = 0; i < propensities.length; i++) {
      propensities[i] = reactions.get(i).getPropensity(counts, mapping);
      sum += propensities[i];
    }
    double time = model.getTime();
    // 1 - u keeps the log argument above 0 when u is 0. With no propensity tau is infinite, so
    // only a pending event can still fire.
    double tau = sum > 0 ? -Math.log(1 - random.nextDouble()) / sum : Double.POSITIVE_INFINITY;
    ISRReaction fired = null;
    // On a tie the event fires before the stochastic reaction.
    if (!events.isEmpty() && events.peek()[0] <= time + tau) {
      double[] next = events.poll();
      SRReactionEvent event = (SRReactionEvent) model.getReactions().get((int) next[1]);
      // Keeps the time from going back when an event's time lies before the current time.
      time = Math.max(time, next[0]);
      // A period of 0 would requeue the event at the same time forever.
      if (event.isPeriodic() && event.getTime() > 0) {
        events.add(new double[] { next[0] + event.getTime(), next[1] });
      }
      // An event that cannot apply is skipped, but the time still advances and a periodic event
      // stays queued.
      if (event.canApply(counts, mapping)) {
        fired = event;
      }
    } else if (sum > 0) {
      time += tau;
      // If rounding leaves pick at or above 0 after the loop, fired is the last reaction with a
      // positive propensity.
      double pick = random.nextDouble() * sum;
      for (int i = 0; i < propensities.length; i++) {
        if (propensities[i] > 0) {
          fired = reactions.get(i);
          if ((pick -= propensities[i]) < 0) {
            break;
          }
        }
      }
    } else {
      // nothing can happen any more
      time = Double.POSITIVE_INFINITY;
    }
    model.setTime(time);
    state.setTime(time);
    // The time is set either way; observers are notified only when something fired.
    if (fired != null) {
      apply(fired, counts, mapping);
      state.setReactionID(fired.getName());
      state.changed();
    }
  }

  /** Adds the reaction's change of each participant, reactants first, to the counts. */
  private static void apply(ISRReaction r, IState counts, Map<Object, Integer> mapping) {
    Object[] reactants = r.getReactants();
    Object[] products = r.getProducts();
    int[] change = r.getStateChangeVector();
    for (int j = 0; j < change.length; j++) {
      int ix = mapping.get(j < reactants.length ? reactants[j] : products[j - reactants.length]);
      counts.set(ix, counts.get(ix) + change[j]);
    }
  }
}
