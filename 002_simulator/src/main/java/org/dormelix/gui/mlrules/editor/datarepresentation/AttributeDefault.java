package org.dormelix.gui.mlrules.editor.datarepresentation;

/**
 * An attribute of an entity definition: its name and the value (an expression) a new entity of
 * the initial state or a product gets if none is given.
 */
public class AttributeDefault {

  private String name;

  private String defaultValue;

  public AttributeDefault(String name, String defaultValue) {
    this.name = name;
    this.defaultValue = defaultValue;
  }

  public String getName() {
    return name;
  }

  /** Use {@link Entity#renameAttribute} so that the entity's listeners learn of it. */
  void setName(String name) {
    // This is package-private so that code outside this package renames only through Entity, whose
    // listeners are then told.
    this.name = name;
  }

  public String getDefaultValue() {
    return defaultValue;
  }

  /**
   * The expression text is stored as given. It is not checked here.
   */
  public void setDefaultValue(String defaultValue) {
    this.defaultValue = defaultValue;
  }

  @Override
  public String toString() {
    return name;
  }
}
