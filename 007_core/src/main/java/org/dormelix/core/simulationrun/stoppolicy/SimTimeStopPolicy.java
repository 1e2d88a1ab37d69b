package org.dormelix.core.simulationrun.stoppolicy;

import org.dormelix.core.simulationrun.SimulationRun;

/**
 * Stops a run once its simulation time reaches the end time or it has computed the given number
 * of steps, whichever comes first.
 */
public class SimTimeStopPolicy implements ISimulationRunStopPolicySimTime {

  private static final long serialVersionUID = -3369327150829407931L;

  private final SimulationRun run;

  private final double endTime;

  private final long maxSteps;

  public SimTimeStopPolicy(SimulationRun run, double endTime, long maxSteps) {
    this.run = run;
    this.endTime = endTime;
    this.maxSteps = maxSteps;
  }

  @Override
  public boolean hasReachedEnd() {
    // Steps are tested first. E.g. with maxSteps 100 and endTime 5.0, a run ends at step 100 even
    // at time 3.2. Before a processor exists the time is 0, so an endTime of 0 or less ends the
    // run at once.
    return run.getSteps() >= maxSteps || run.getTime() >= endTime;
  }

  @Override
  public Double getEstimatedEndTime() {
    return endTime;
  }
}
