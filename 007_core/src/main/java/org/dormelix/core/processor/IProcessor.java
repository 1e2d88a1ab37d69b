package org.dormelix.core.processor;

import org.dormelix.core.base.IEntity;
import org.dormelix.core.experiments.tasks.IComputationTask;
import org.dormelix.core.model.IModel;

/**
 * Computes the trajectory of a model step by step.
 *
 * @param <TimeBase> the type of the simulation time
 */
public interface IProcessor<TimeBase extends Comparable<TimeBase>> extends IEntity {

  /** @return the current simulation time */
  TimeBase getTime();

  ProcessorState getState();

  IModel getModel();

  /** Computes the next step. */
  void executeNextStep();

  /** Releases what the processor holds once the computation is over. */
  void cleanUp();

  IComputationTask getComputationTask();

  /**
   * Set after creation; Processor keeps it transient, so it is lost on serialization.
   */
  void setComputationTask(IComputationTask computationTask);
}
