package org.dormelix.model.mlrules;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A species type (component) of a model: its name and the names of its attributes.
 */
public class Species implements Serializable {

  private static final long serialVersionUID = -2541963374802811627L;

  private final String name;

  private final List<String> attributeNames;

  public Species(String name, List<String> attributeNames) {
    this.name = name;
    // The attribute list is copied, and its order gives each attribute's index.
    this.attributeNames = new ArrayList<>(attributeNames);
  }

  public String getName() {
    return name;
  }

  public int getAttributeCount() {
    return attributeNames.size();
  }

  /** @return the position of the attribute, -1 if the species has none of that name */
  public int getAttributeIndex(String attribute) {
    return attributeNames.indexOf(attribute);
  }

  public List<String> getAttributeNames() {
    return attributeNames;
  }

  @Override
  public boolean equals(Object o) {
    // Species are equal only if their names and ordered attribute names match. Hashing on the name
    // alone stays consistent with this.
    return o instanceof Species && name.equals(((Species) o).name)
        && attributeNames.equals(((Species) o).attributeNames);
  }

  @Override
  public int hashCode() {
    return name.hashCode();
  }

  @Override
  public String toString() {
    return name;
  }
}
