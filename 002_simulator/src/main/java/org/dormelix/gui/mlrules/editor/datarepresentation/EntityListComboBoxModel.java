/*
 * Mirrors a list of selectable items in its own copy and keeps the combo box's selection. As a
 * listener of the source list, it applies each add, remove or rename to that copy and fires the
 * matching Swing list event.
 */
package org.dormelix.gui.mlrules.editor.datarepresentation;

import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;

/**
 * The choices of an entity combo box: entities and rest solutions. It listens to the lists they
 * come from and follows their changes.
 */
public class EntityListComboBoxModel extends AbstractListModel<ISelectable>
    implements ComboBoxModel<ISelectable>, ISelectableListListener {

  private static final long serialVersionUID = 5209316563541851305L;

  private final List<ISelectable> items;

  private Object selected;

  public EntityListComboBoxModel(List<ISelectable> items) {
    // Copied, so later changes reach this model only through the listener calls, each of which
    // fires its event.
    this.items = new ArrayList<>(items);
  }

  @Override
  public int getSize() {
    return items.size();
  }

  @Override
  public ISelectable getElementAt(int index) {
    return items.get(index);
  }

  @Override
  public void setSelectedItem(Object item) {
    if (item != selected) {
      selected = item;
      // The range -1 to -1 marks a change of the selection, not of the items.
      fireContentsChanged(this, -1, -1);
    }
  }

  @Override
  public Object getSelectedItem() {
    return selected;
  }

  @Override
  public void selectableAdded(ISelectable item) {
    // Duplicates are ignored, e.g. an item that was already in the list given to the constructor.
    if (!items.contains(item)) {
      items.add(item);
      fireIntervalAdded(this, items.size() - 1, items.size() - 1);
    }
  }

  @Override
  public void selectableRemoved(ISelectable item) {
    int i = items.indexOf(item);
    if (i >= 0) {
      // The selection is cleared before the removal, so the combo box does not keep showing a
      // removed item.
      if (selected == item) {
        setSelectedItem(null);
      }
      items.remove(i);
      fireIntervalRemoved(this, i, i);
    }
  }

  @Override
  public void selectableChanged(ISelectable item) {
    // The item may be null, meaning any item, so the whole range is reported; with no items it
    // reports 0 to 0.
    fireContentsChanged(this, 0, Math.max(0, items.size() - 1));
  }
}
