/*
 * Attaches one observer to each instrumented model and prints species counts as lines of the form
 * t=time name=count. Without a positive interval, every update prints the model's current time and
 * counts at once. With an interval, the observer samples a step function. On each update it first
 * prints the previously stored counts for every grid time before the new time. It then stores a
 * copy of the new counts. The created observers are kept in a list, which is returned as the
 * instantiated observers.
 */
package org.dormelix.model.mlrules.instrumenter;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.dormelix.core.experiments.IComputationTaskConfiguration;
import org.dormelix.core.experiments.instrumentation.model.IModelInstrumenter;
import org.dormelix.core.model.IModel;
import org.dormelix.core.observe.IObservable;
import org.dormelix.core.observe.IObserver;
import org.dormelix.core.observe.Observer;
import org.dormelix.model.mlrules.IMLRulesModel;

/**
 * Prints the amount of each species type of an ML-Rules model over time: a line at every change,
 * or, with an interval, the amounts at 0, interval, 2 interval, ...
 */
public class MLRulesSpeciesCountInstrumenter implements IModelInstrumenter {

  private static final long serialVersionUID = 2034457069521163187L;

  private final double interval;

  private final PrintStream out;

  private final List<IObserver<? extends IObservable>> observers = new ArrayList<>();

  public MLRulesSpeciesCountInstrumenter(double interval, PrintStream out) {
    this.interval = interval;
    this.out = out;
  }

  @Override
  public void instrumentModel(IModel model, IComputationTaskConfiguration configuration) {
    SpeciesCountObserver observer = new SpeciesCountObserver();
    model.registerObserver(observer);
    observers.add(observer);
  }

  @Override
  public List<? extends IObserver<? extends IObservable>> getInstantiatedObservers() {
    return observers;
  }

  /** Prints the species counts of the model it observes. */
  private class SpeciesCountObserver extends Observer<IMLRulesModel> {

    private static final long serialVersionUID = -3154311549012012316L;

    private double next = 0;

    private Map<String, Long> last;

    @Override
    public void update(IMLRulesModel model) {
      double time = model.getTime();
      // An infinite time also prints directly, because stepping the grid up to infinity would
      // never end the loop below.
      if (interval <= 0 || Double.isInfinite(time)) {
        print(time, model.getSpeciesCounts());
        return;
      }
      // the amounts before this change held until now
      for (; last != null && next < time; next += interval) {
        print(next, last);
      }
      // A copy is stored so that later changes to the model's map do not alter the counts still
      // waiting to be printed.
      last = new LinkedHashMap<>(model.getSpeciesCounts());
    }

    private void print(double time, Map<String, Long> counts) {
      StringBuilder sb = new StringBuilder("t=").append(time);
      for (Map.Entry<String, Long> e : counts.entrySet()) {
        sb.append(' ').append(e.getKey()).append('=').append(e.getValue());
      }
      out.println(sb);
    }
  }
}
