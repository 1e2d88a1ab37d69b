package model.sr.kinetics;

import java.util.Map;

import model.sr.IState;
import model.sr.SRModel;

/**
 * A deterministic event: its change is applied once at the given simulation time (again every
 * time units if periodic). It has no rate, so its propensity is 0.
 */
public class SRReactionEvent extends AbstractSRReaction {

  private static final long serialVersionUID = -1817350981302339458L;

  /**
   * The first firing time and, for a periodic event, also the period.
   */
  private final double time;

  private final boolean periodic;

  public SRReactionEvent(SRModel model, String name, Object[] reactants,
      Object[] products, int[] stateChange, double time, boolean periodic) {
    // Rate 0: events fire at their time, not by propensity.
    super(model, name, reactants, products, stateChange, 0);
    this.time = time;
    this.periodic = periodic;
  }

  public double getTime() {
    return time;
  }

  public boolean isPeriodic() {
    return periodic;
  }

  @Override
  public double getPropensity(IState state, Map<Object, Integer> mapping) {
    return 0;
  }

  /** Whether the state holds the event's reactants, so that applying it keeps counts >= 0. */
  public boolean canApply(IState state, Map<Object, Integer> mapping) {
    // Checks the same reactant counts as stochastic reactions.
    return isEnabled(state, mapping);
  }
}
