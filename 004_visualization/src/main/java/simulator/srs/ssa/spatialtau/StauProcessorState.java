/*
 * Keeps per-step timing lists for the tau-calculation and state-update work, plus a flag telling
 * whether the latest step was a tau leap rather than an NSM step. Entries are appended by the add
 * methods and dropped by reset, and the getters hand out the live lists, so a caller that clears
 * one changes the stored data.
 */
package simulator.srs.ssa.spatialtau;

import java.util.ArrayList;
import java.util.List;

import simulator.srs.ssa.nsm.SRSProcessorState;

/**
 * Simple extension of the Processor State to allow capturing performance
 * statistics only for spatial-tau
 */
public class StauProcessorState extends SRSProcessorState
{

  /**
   * Serial UID
   */
  private static final long serialVersionUID = -7057307583829338591L;
  private List<Double> tauTimes = new ArrayList<>();
  private List<Double> stateTimes = new ArrayList<>();
  private boolean isStauRunning = false;

  public StauProcessorState()
  {
  }

  public void addTauTime(double time)
  {
    tauTimes.add(time);
  }

  public void addStateTime(double time)
  {
    stateTimes.add(time);
  }

  /**
   * Only the timing lists are emptied; the running flag keeps its value.
   */
  public void reset()
  {
    tauTimes.clear();
    stateTimes.clear();
  }

  public List<Double> getTauTimes()
  {
    return tauTimes;
  }

  public List<Double> getStateTimes()
  {
    return stateTimes;
  }

  public void setStauRunning(boolean b)
  {
    this.isStauRunning = b;

  }

  public boolean isStauRunning()
  {
    return isStauRunning;
  }
}
