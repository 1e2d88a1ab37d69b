package experiments.util;

import org.dormelix.core.experiments.BaseExperiment;

/**
 * Helpers for the experiments.
 */
public final class Util {

  private Util() {
  }

  /** Makes the runs of the experiment stop after the steps or at the time, whichever is first. */
  public static void addStopCriteria(BaseExperiment exp, int simEndSteps, double simEndTime) {
    // These are the experiment's default stop criteria, applied to each of its runs.
    exp.setDefaultSimStopSteps(simEndSteps);
    exp.setDefaultSimStopTime(simEndTime);
  }
}
