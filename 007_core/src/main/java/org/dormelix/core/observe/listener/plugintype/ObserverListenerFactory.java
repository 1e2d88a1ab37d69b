package org.dormelix.core.observe.listener.plugintype;

import org.dormelix.core.factories.Factory;
import org.dormelix.core.observe.listener.IObserverListener;

/**
 * Factory of observer listeners; {@code supportsParameters} rates the observer class given in the
 * parameters.
 */
public abstract class ObserverListenerFactory extends Factory<IObserverListener> {

  private static final long serialVersionUID = 7160328742530981522L;

  /**
   * Every listener factory must supply a name and a description besides its rating.
   */
  public abstract String getName();

  public abstract String getDescription();
}
