/*
 * Holds an entity definition's name and its ordered attributes, and tells its attribute-list
 * listeners after each add, remove or rename of an attribute done through its methods.
 */
package org.dormelix.gui.mlrules.editor.datarepresentation;

import java.util.ArrayList;
import java.util.List;

/**
 * An entity (species) definition: its name and its attributes in order.
 */
public class Entity implements ISelectable {

  private String name;

  /**
   * getAttributeList returns this list itself, so a change made directly on it fires no event.
   */
  private final List<AttributeDefault> attributeList = new ArrayList<>();

  private final List<IAttributeListListener> listeners = new ArrayList<>();

  public Entity(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

  /** Use {@link DataRepository#renameEntity} so that the combo boxes learn of it. */
  void setName(String name) {
    this.name = name;
  }

  public List<AttributeDefault> getAttributeList() {
    return attributeList;
  }

  public void addAttribute(AttributeDefault attribute) {
    attributeList.add(attribute);
    fireAttributeListChanged();
  }

  public void removeAttribute(AttributeDefault attribute) {
    // The listeners are told even when the attribute was not in the list.
    attributeList.remove(attribute);
    fireAttributeListChanged();
  }

  public void renameAttribute(AttributeDefault attribute, String newName) {
    attribute.setName(newName);
    fireAttributeListChanged();
  }

  public void addAttributeListListener(IAttributeListListener l) {
    listeners.add(l);
  }

  public void removeAttributeListListener(IAttributeListListener l) {
    listeners.remove(l);
  }

  private void fireAttributeListChanged() {
    // Loops over a copy, so a listener may add or remove listeners while being told without a
    // ConcurrentModificationException.
    for (IAttributeListListener l : new ArrayList<>(listeners)) {
      l.attributeListChanged(this);
    }
  }

  @Override
  public String toString() {
    return name;
  }
}
