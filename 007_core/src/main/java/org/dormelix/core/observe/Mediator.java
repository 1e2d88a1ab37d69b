/*
 * Holds an observable's observers and calls each one's update when a change is announced. The
 * create method installs a mediator lazily, and the copy-on-write list lets notification iterate
 * over a snapshot while observers come or go.
 */
package org.dormelix.core.observe;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Mediator keeping its observers in registration order.
 */
public class Mediator implements IMediator {

  private static final long serialVersionUID = -1420885398712412296L;

  private final List<IObserver> observers = new CopyOnWriteArrayList<>();

  /**
   * Gives the observable a new mediator if it has none.
   */
  public static void create(IObservable observable) {
    // Locking the observable keeps two threads from both seeing null and installing different
    // mediators.
    synchronized (observable) {
      if (observable.getMediator() == null) {
        observable.setMediator(new Mediator());
      }
    }
  }

  @Override
  public void registerObserver(IObserver observer) {
    if (!observers.contains(observer)) {
      observers.add(observer);
    }
  }

  @Override
  public void unregisterObserver(IObserver observer) {
    observers.remove(observer);
  }

  @Override
  public void unregisterObservers() {
    observers.clear();
  }

  @SuppressWarnings("unchecked")
  @Override
  public void notifyObservers(IObservable observable, Object hint) {
    for (IObserver o : observers) {
      // A null hint picks the one-argument update, so observers never receive a null hint.
      if (hint == null) {
        o.update(observable);
      } else {
        o.update(observable, hint);
      }
    }
  }
}
