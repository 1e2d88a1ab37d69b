package org.dormelix.gui.utils;

import javax.swing.event.ChangeListener;

/**
 * Decides which objects are shown; T is the type of the filter's value.
 */
public interface IFilter<T> {

  /**
   * o may be any tree node; the filter decides how to read it.
   */
  boolean matches(Object o);

  /**
   * The listener is told whenever the filter changes.
   */
  void addChangeListener(ChangeListener listener);
}
