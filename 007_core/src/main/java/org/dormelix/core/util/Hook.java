package org.dormelix.core.util;

import java.io.Serializable;

/**
 * A hook run at a given point (e.g. when a processor finishes). Hooks can be chained: after
 * {@link #executeHook(Object)} the next hook (if any) is executed with the same information.
 *
 * @param <I>
 *          the type of information handed to the hook
 */
public abstract class Hook<I> implements Serializable {

  private static final long serialVersionUID = 6021457402386453262L;

  /** The hook executed after this one, may be null. */
  private Hook<I> nextHook;

  public Hook() {
  }

  /**
   * nextHook may be null. A chain that loops back to this hook makes execute recurse until the
   * stack overflows.
   */
  public Hook(Hook<I> nextHook) {
    this.nextHook = nextHook;
  }

  /**
   * Executes this hook and then the chained ones.
   */
  public final void execute(I information) {
    // This hook runs before the chained ones; an exception here skips the rest of the chain.
    executeHook(information);
    if (nextHook != null) {
      nextHook.execute(information);
    }
  }

  /**
   * The work done by this hook.
   */
  protected abstract void executeHook(I information);
}
