/*
 * Bundles a computation task with the observers attached to it: one list for the model and one for
 * the computation. An execution listener can then reach all three through one object. The lists
 * are stored as the references passed in and are not copied, so any later change the caller makes
 * to them shows through the getters.
 */
package org.dormelix.core.experiments;

import java.util.List;

import org.dormelix.core.experiments.tasks.IComputationTask;
import org.dormelix.core.observe.IObservable;
import org.dormelix.core.observe.IObserver;

/**
 * What is known of a computation task while it runs: the task and its observers.
 */
public class ComputationTaskRuntimeInformation {

  private final IComputationTask computationTask;

  private final List<IObserver<? extends IObservable>> modelObservers;

  private final List<IObserver<? extends IObservable>> computationObservers;

  public ComputationTaskRuntimeInformation(IComputationTask computationTask,
      List<IObserver<? extends IObservable>> modelObservers,
      List<IObserver<? extends IObservable>> computationObservers) {
    this.computationTask = computationTask;
    this.modelObservers = modelObservers;
    this.computationObservers = computationObservers;
  }

  public IComputationTask getComputationTask() {
    return computationTask;
  }

  public List<IObserver<? extends IObservable>> getModelObservers() {
    return modelObservers;
  }

  public List<IObserver<? extends IObservable>> getComputationObservers() {
    return computationObservers;
  }
}
