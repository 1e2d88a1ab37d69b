/*
 * Relays task start and end events to the registered execution listeners, in the order they were
 * added. The copy-on-write list lets a listener be added while another thread is notifying,
 * because each loop walks a snapshot of the list.
 */
package org.dormelix.core.experiments;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Passes the run-time information of an experiment's tasks on to its listeners.
 */
public class ExecutionController {

  private final List<IExecutionListener> listeners = new CopyOnWriteArrayList<>();

  public void addExecutionListener(IExecutionListener listener) {
    listeners.add(listener);
  }

  void computationTaskInitialized(ComputationTaskRuntimeInformation info) {
    for (IExecutionListener l : listeners) {
      l.computationTaskInitialized(info);
    }
  }

  void computationTaskExecuted(ComputationTaskRuntimeInformation info) {
    for (IExecutionListener l : listeners) {
      l.computationTaskExecuted(info);
    }
  }
}
