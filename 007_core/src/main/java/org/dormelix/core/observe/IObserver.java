package org.dormelix.core.observe;

/**
 * Watches observables of type E.
 */
public interface IObserver<E extends IObservable> {

  void update(E entity);

  /**
   * The hint may be null; Mediator then calls the one-argument update instead.
   */
  void update(E entity, Object hint);
}
