package org.dormelix.core.experiments.instrumentation.computation;

import java.io.Serializable;
import java.util.List;

import org.dormelix.core.experiments.tasks.IComputationTask;
import org.dormelix.core.observe.IObservable;
import org.dormelix.core.observe.IObserver;

/**
 * Attaches observers to a computation (e.g. to its processor's state).
 */
public interface IComputationInstrumenter extends Serializable {

  /**
   * Called once per computation task.
   */
  void instrumentComputation(IComputationTask computation);

  /** @return the observers attached by the last instrumentation */
  <O extends IObserver<? extends IObservable>> List<O> getInstantiatedObservers();
}
