/*
 * Filters by substring: setFilterValue stores the text and tells every listener, and matches
 * checks each object's string form against it, ignoring case.
 */
package org.dormelix.gui.utils;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Matches the objects whose text (lower-cased) contains the filter value; an empty value matches
 * all.
 */
public class TextFilter implements IFilter<String> {

  private String value = "";

  private final List<ChangeListener> listeners = new ArrayList<>();

  public void setFilterValue(String value) {
    // A null value is stored as empty, and contains() finds the empty string in any text, so
    // everything matches.
    this.value = value == null ? "" : value;
    for (ChangeListener l : listeners) {
      l.stateChanged(new ChangeEvent(this));
    }
  }

  @Override
  public boolean matches(Object o) {
    return String.valueOf(o).toLowerCase().contains(value.toLowerCase());
  }

  @Override
  public void addChangeListener(ChangeListener listener) {
    listeners.add(listener);
  }
}
