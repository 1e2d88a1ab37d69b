package org.dormelix.core.observe;

import org.dormelix.core.observe.listener.IObserverListener;

/**
 * An observer that tells its listeners after each update it handled.
 */
public interface INotifyingObserver {

  void registerListener(IObserverListener listener);

  void unregisterListener(IObserverListener listener);
}
