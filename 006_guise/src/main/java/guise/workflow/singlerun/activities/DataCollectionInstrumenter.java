/*
 * Instruments each computation by attaching one new observer to its local processor and, when one
 * exists, to the processor's state, and keeps every observer for later retrieval. Each observer
 * remembers the current result of the last problem solver state delivered as the third element of
 * a Triple hint. It reports that result as its data, and reports the processor's time until such a
 * hint arrives or whenever the stored result is null.
 */
package guise.workflow.singlerun.activities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.dormelix.core.base.IEntity;
import org.dormelix.core.experiments.instrumentation.computation.IComputationInstrumenter;
import org.dormelix.core.experiments.tasks.IComputationTask;
import org.dormelix.core.observe.IObservable;
import org.dormelix.core.observe.IObserver;
import org.dormelix.core.problemsolver.IProblemSolverState;
import org.dormelix.core.processor.IProcessor;
import org.dormelix.core.util.misc.Triple;

/**
 * Attaches a {@link IDataCollectionObserver} to the processor of a computation and to its state.
 * The observer's data is the result of the last problem solver state the processor announced
 * (problem solver processors), else the processor's current time.
 */
public class DataCollectionInstrumenter implements IComputationInstrumenter {

  private static final long serialVersionUID = -1436005547839002437L;

  private final String identifier;

  private final List<IDataCollectionObserver> observers = new ArrayList<>();

  public DataCollectionInstrumenter(String identifier) {
    this.identifier = identifier;
  }

  @Override
  public void instrumentComputation(IComputationTask computation) {
    IProcessor<?> proc = computation.getProcessorInfo().getLocal();
    Observer observer = new Observer(proc, identifier);
    proc.registerObserver(observer);
    // A processor without a state yet is observed only by itself, since calling registerObserver
    // on a null state would throw.
    if (proc.getState() != null) {
      proc.getState().registerObserver(observer);
    }
    // Observers accumulate across calls, one per instrumented computation, in instrumentation
    // order.
    observers.add(observer);
  }

  @SuppressWarnings("unchecked")
  @Override
  public <O extends IObserver<? extends IObservable>> List<O> getInstantiatedObservers() {
    // Unchecked cast: the element type the caller asks for is not checked against the stored
    // observers.
    return (List<O>) observers;
  }

  private static final class Observer implements IDataCollectionObserver {

    private final IProcessor<?> processor;

    private final String identifier;

    private Serializable result;

    Observer(IProcessor<?> processor, String identifier) {
      this.processor = processor;
      this.identifier = identifier;
    }

    @Override
    public void update(IEntity entity) {
      // Updates without a hint go through the two-argument form with null, which matches no Triple
      // and keeps the stored result.
      update(entity, null);
    }

    @Override
    public void update(IEntity entity, Object hint) {
      // Only a Triple whose third element is a solver state changes the result; every other
      // notification is ignored.
      if (hint instanceof Triple && ((Triple<?, ?, ?>) hint).getC() instanceof IProblemSolverState) {
        result = (Serializable) ((IProblemSolverState<?, ?>) ((Triple<?, ?, ?>) hint).getC())
            .getCurrentResult();
      }
    }

    @Override
    public Serializable getData() {
      // A null result, whether never set or taken from a state with no result, yields the
      // processor's time instead.
      return result != null ? result : (Serializable) processor.getTime();
    }

    @Override
    public String getDataIdentifier() {
      return identifier;
    }
  }
}
