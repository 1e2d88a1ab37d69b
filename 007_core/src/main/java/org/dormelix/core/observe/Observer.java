package org.dormelix.core.observe;

import java.io.Serializable;

/**
 * Base observer: an update with a hint is handled like one without.
 */
public abstract class Observer<E extends IObservable> implements IObserver<E>, Serializable {

  private static final long serialVersionUID = 2203874520418127703L;

  /**
   * Subclasses that use hints override this; otherwise the hint is dropped.
   */
  @Override
  public void update(E entity, Object hint) {
    update(entity);
  }
}
