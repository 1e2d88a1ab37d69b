package org.dormelix.core.experiments;

/**
 * Hears of the computation tasks of an experiment; may be called from several threads.
 */
public interface IExecutionListener {

  /** The task is set up (model read, processor created, observers attached) and starts now. */
  void computationTaskInitialized(ComputationTaskRuntimeInformation info);

  /** The task has finished. */
  void computationTaskExecuted(ComputationTaskRuntimeInformation info);
}
