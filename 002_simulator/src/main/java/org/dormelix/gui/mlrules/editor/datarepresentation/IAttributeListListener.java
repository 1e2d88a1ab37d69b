package org.dormelix.gui.mlrules.editor.datarepresentation;

/**
 * Listens to the attribute definitions of an entity: called when one is added, removed or renamed.
 */
public interface IAttributeListListener {

  /**
   * This is called after the change. The listener reads the new list from the entity.
   */
  void attributeListChanged(Entity entity);
}
