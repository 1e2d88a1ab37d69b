/*
 * Runs a subclass's handling of an update, then tells every registered listener, in registration
 * order. The listener list is made on first use and is not serialized.
 */
package org.dormelix.core.observe;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.dormelix.core.observe.listener.IObserverListener;

/**
 * Observer that handles an update with {@link #handleUpdate(IObservable)} and then tells its
 * listeners.
 */
public abstract class NotifyingObserver<E extends IObservable> extends Observer<E> implements
    INotifyingObserver {

  private static final long serialVersionUID = -6112439208437466830L;

  /**
   * Transient, so after deserialization it is null until listeners() recreates it empty.
   */
  private transient List<IObserverListener> listeners;

  @Override
  public void update(E entity) {
    // Handling comes first so listeners see the observer's state after the update.
    handleUpdate(entity);
    for (IObserverListener l : listeners()) {
      l.updateOccurred(this);
    }
  }

  protected abstract void handleUpdate(E entity);

  @Override
  public void registerListener(IObserverListener listener) {
    listeners().add(listener);
  }

  @Override
  public void unregisterListener(IObserverListener listener) {
    listeners().remove(listener);
  }

  private synchronized List<IObserverListener> listeners() {
    if (listeners == null) {
      listeners = new CopyOnWriteArrayList<>();
    }
    return listeners;
  }
}
