package org.dormelix.core.experiments.instrumentation.model;

import java.io.Serializable;
import java.util.List;

import org.dormelix.core.experiments.IComputationTaskConfiguration;
import org.dormelix.core.model.IModel;
import org.dormelix.core.observe.IObservable;
import org.dormelix.core.observe.IObserver;

/**
 * Attaches observers to a model.
 */
public interface IModelInstrumenter extends Serializable {

  /**
   * Called once per task with the model read from the configuration's location.
   */
  void instrumentModel(IModel model, IComputationTaskConfiguration configuration);

  /** @return the observers attached by the last instrumentation */
  List<? extends IObserver<? extends IObservable>> getInstantiatedObservers();
}
