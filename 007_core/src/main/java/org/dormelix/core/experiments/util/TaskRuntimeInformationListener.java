package org.dormelix.core.experiments.util;

import java.util.ArrayList;
import java.util.List;

import org.dormelix.core.experiments.ComputationTaskRuntimeInformation;
import org.dormelix.core.experiments.IExecutionListener;
import org.dormelix.core.observe.IObservable;
import org.dormelix.core.observe.IObserver;

/**
 * Collects the run-time information of the finished tasks.
 */
public class TaskRuntimeInformationListener implements IExecutionListener {

  /**
   * Guarded by this object's lock, since listeners may be called from several threads.
   */
  private final List<ComputationTaskRuntimeInformation> finished = new ArrayList<>();

  @Override
  public void computationTaskInitialized(ComputationTaskRuntimeInformation info) {
  }

  @Override
  public synchronized void computationTaskExecuted(ComputationTaskRuntimeInformation info) {
    finished.add(info);
  }

  /** @return the model observers of all finished tasks, in the order the tasks finished */
  public synchronized List<IObserver<? extends IObservable>> getAllModelObservers() {
    // Built fresh under the lock, so callers get a snapshot that later finishes do not change.
    List<IObserver<? extends IObservable>> result = new ArrayList<>();
    for (ComputationTaskRuntimeInformation info : finished) {
      result.addAll(info.getModelObservers());
    }
    return result;
  }
}
