package model.pi;

import java.util.ArrayList;
import java.util.List;

/**
 * A guarded choice: when one of its actions fires, the summation is consumed and replaced by that
 * action's successors.
 */
public abstract class PiSummation extends PiProcess {

  private static final long serialVersionUID = -2350472915453398557L;

  /**
   * Actions in order; PiParallel.take matches a copy's action by its index in this list.
   */
  private final List<PiAction> actions = new ArrayList<>();

  public PiSummation(Object[] parameters, Object[] boundObjects) {
    super(parameters, boundObjects);
  }

  public List<PiAction> getActions() {
    return actions;
  }
}
