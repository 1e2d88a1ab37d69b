package org.dormelix.core.simulationrun;

import org.dormelix.core.experiments.tasks.IComputationTask;
import org.dormelix.core.experiments.tasks.stoppolicy.IComputationTaskStopPolicy;

/**
 * A simulation run: a computation task over simulation time.
 */
public interface ISimulationRun extends IComputationTask {

  /**
   * Decides when the run stops computing steps.
   */
  IComputationTaskStopPolicy getStopPolicy();

  /**
   * The simulation time of the run before any step is computed.
   */
  double getStartTime();
}
