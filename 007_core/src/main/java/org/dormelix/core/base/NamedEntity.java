/*
 * Adds a mutable name, null until set, to an entity's id and observer handling.
 */
package org.dormelix.core.base;

/**
 * An entity with a name.
 */
public class NamedEntity extends Entity {

  private static final long serialVersionUID = -3604219384563178113L;

  private String name;

  public NamedEntity() {
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }
}
