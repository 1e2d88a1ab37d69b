package org.dormelix.core.experiments.tasks;

import org.dormelix.core.experiments.IComputationTaskConfiguration;
import org.dormelix.core.factories.IContext;
import org.dormelix.core.model.IModel;
import org.dormelix.core.observe.IObservable;
import org.dormelix.core.processor.ProcessorInformation;

/**
 * A computation (e.g. a simulation run) of a model by a processor.
 */
public interface IComputationTask extends IObservable, IContext {

  /** Runs the computation until it is over. */
  void start();

  boolean isPausing();

  boolean isProcessorRunnable();

  /** Pauses the computation, or resumes it if it is pausing. */
  void pauseProcessor();

  void stopProcessor();

  IModel getModel();

  ProcessorInformation getProcessorInfo();

  void setProcessorInfo(ProcessorInformation processorInfo);

  /**
   * Tasks compare equal by this identifier, see ComputationTaskIDObject.equals.
   */
  ComputationTaskIDObject getUniqueIdentifier();

  /**
   * The configuration the task was set up from.
   */
  IComputationTaskConfiguration getConfig();
}
