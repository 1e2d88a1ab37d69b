package org.dormelix.gui.mlrules.editor.datarepresentation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A use of an entity in the initial state (and the base of the rule sides): the entity (null until
 * chosen), the amount, a value per attribute and the entities inside it.
 */
public class QuantifiedEntity {

  /**
   * While this is null, export fails with an IllegalArgumentException.
   */
  private Entity entity;

  /**
   * The count is expression text. Export writes no amount for "1" or an empty count.
   */
  private String count = "1";

  /**
   * Keys are compared as objects, so a value survives a rename. A value for an attribute the
   * entity no longer has stays here but is never found.
   */
  private final Map<AttributeDefault, String> values = new HashMap<>();

  private final List<QuantifiedEntity> subEntities = new ArrayList<>();

  private QuantifiedEntity parentEntity;

  public QuantifiedEntity(Entity entity) {
    this.entity = entity;
  }

  public Entity getEntity() {
    return entity;
  }

  public void setEntity(Entity entity) {
    this.entity = entity;
  }

  public String getCount() {
    return count;
  }

  public void setCount(String count) {
    this.count = count;
  }

  /**
   * @return the value given to the entity's attribute of that name, else the value it has when
   *         none is given; null if the entity has no such attribute
   */
  public Object getValueForAttributeName(String name) {
    if (entity != null) {
      for (AttributeDefault a : entity.getAttributeList()) {
        // Names are compared exactly, and the first attribute with the name wins.
        if (a.getName().equals(name)) {
          // containsKey is used rather than a null check, so a value set to null is returned as
          // null, not as the unset value.
          return values.containsKey(a) ? values.get(a) : getUnsetValue(a);
        }
      }
    }
    return null;
  }

  /** @return whether a value is given for the attribute */
  public boolean hasValue(AttributeDefault attribute) {
    return values.containsKey(attribute);
  }

  /** The value of an attribute with none given: its default. */
  protected String getUnsetValue(AttributeDefault attribute) {
    return attribute.getDefaultValue();
  }

  public void setValueForAttribute(AttributeDefault attribute, String value) {
    values.put(attribute, value);
  }

  public void removeValueForAttribute(AttributeDefault attribute) {
    values.remove(attribute);
  }

  public List<QuantifiedEntity> getSubEntities() {
    return subEntities;
  }

  public void addSubEntity(QuantifiedEntity subEntity) {
    subEntities.add(subEntity);
    // The child learns its parent here. Only removeSubEntity clears it again.
    subEntity.parentEntity = this;
  }

  public void removeSubEntity(QuantifiedEntity subEntity) {
    // The parent is cleared only if the child was in the list, so removing an unknown entity
    // leaves its parent as it was.
    if (subEntities.remove(subEntity)) {
      subEntity.parentEntity = null;
    }
  }

  public QuantifiedEntity getParentEntity() {
    return parentEntity;
  }
}
