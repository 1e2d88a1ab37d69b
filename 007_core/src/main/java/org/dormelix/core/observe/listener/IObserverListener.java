package org.dormelix.core.observe.listener;

import org.dormelix.core.experiments.ComputationTaskRuntimeInformation;
import org.dormelix.core.observe.INotifyingObserver;

/**
 * Listens to notifying observers, e.g. a window showing what they observe.
 */
public interface IObserverListener {

  /** Called once with the computation task the observers belong to. */
  void init(ComputationTaskRuntimeInformation info);

  /** Called after the observer handled an update. */
  void updateOccurred(INotifyingObserver observer);
}
