package org.dormelix.core.simulationrun.stoppolicy;

import org.dormelix.core.experiments.tasks.stoppolicy.IComputationTaskStopPolicy;

/**
 * A stop policy that knows the simulation time at which the run will end.
 */
public interface ISimulationRunStopPolicySimTime extends IComputationTaskStopPolicy {

  /**
   * The simulation time the policy ends the run at.
   */
  Double getEstimatedEndTime();
}
