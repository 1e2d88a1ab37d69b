package org.dormelix.core.observe;

import java.io.Serializable;

/**
 * Keeps the observers of an observable and notifies them.
 */
public interface IMediator extends Serializable {

  void registerObserver(IObserver observer);

  void unregisterObserver(IObserver observer);

  /**
   * Removes all observers; later notifications reach none until new ones register.
   */
  void unregisterObservers();

  /** Calls {@code update(observable, hint)} on every registered observer. */
  void notifyObservers(IObservable observable, Object hint);
}
