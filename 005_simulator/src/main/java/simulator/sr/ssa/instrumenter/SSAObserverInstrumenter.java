/*
 * Attaches one observer per instrumented run. Each call creates a fresh SRDBStorageObserver or
 * SSACSVObserver according to the flag and registers it on the local processor's state. It also
 * replaces the list that getInstantiatedObservers returns, so that list holds only the latest
 * run's observer.
 */
package simulator.sr.ssa.instrumenter;

import java.util.ArrayList;
import java.util.List;

import org.dormelix.core.experiments.instrumentation.computation.IComputationInstrumenter;
import org.dormelix.core.experiments.tasks.IComputationTask;
import org.dormelix.core.observe.IObservable;
import org.dormelix.core.observe.IObserver;

import simulator.sr.ssa.observer.SSACSVObserver;
import simulator.sr.ssa.observer_db.SRDBStorageObserver;

/**
 * Registers a new CSV or database observer on the processor state of each run.
 */
public class SSAObserverInstrumenter implements IComputationInstrumenter {

  private static final long serialVersionUID = -8123569240750125711L;

  private final boolean db;

  private List<IObserver<? extends IObservable>> observers = new ArrayList<>();

  public SSAObserverInstrumenter(boolean db) {
    this.db = db;
  }

  @Override
  public void instrumentComputation(IComputationTask computation) {
    IObserver<? extends IObservable> observer =
        db ? new SRDBStorageObserver() : new SSACSVObserver();
    observers = new ArrayList<>();
    observers.add(observer);
    // This needs the task's processor information, which SSAProcessorFactory sets when it creates
    // the processor, so instrumentation has to follow processor creation.
    computation.getProcessorInfo().getLocal().getState().registerObserver(observer);
  }

  @SuppressWarnings("unchecked")
  @Override
  public <O extends IObserver<? extends IObservable>> List<O> getInstantiatedObservers() {
    return (List<O>) observers;
  }
}
