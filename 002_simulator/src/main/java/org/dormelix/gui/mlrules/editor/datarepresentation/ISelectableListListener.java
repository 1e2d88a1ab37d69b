package org.dormelix.gui.mlrules.editor.datarepresentation;

/**
 * Listens to a list of selectable items (the repository's entities, a rule's rest solutions).
 */
public interface ISelectableListListener {

  void selectableAdded(ISelectable item);

  /**
   * This may come for an item the listener never got. EntityListComboBoxModel then does nothing.
   */
  void selectableRemoved(ISelectable item);

  /** The item (null: any item) was renamed. */
  void selectableChanged(ISelectable item);
}
