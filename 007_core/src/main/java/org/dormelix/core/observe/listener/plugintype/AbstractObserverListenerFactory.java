package org.dormelix.core.observe.listener.plugintype;

import org.dormelix.core.factories.AbstractFilteringFactory;

/**
 * Plug-in type of the observer listeners; the parameters name the observer's class under
 * "observerClass".
 */
public class AbstractObserverListenerFactory extends
    AbstractFilteringFactory<ObserverListenerFactory> {

  /**
   * Its listener factories are listed under this class's name and rate the class in
   * OBSERVER_CLASS.
   */
  private static final long serialVersionUID = -2906147237715526083L;

  /** Sub-block holding the class of the observer a listener is wanted for. */
  public static final String OBSERVER_CLASS = "observerClass";
}
