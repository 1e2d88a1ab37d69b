package org.dormelix.gui.mlrules.editor.datarepresentation;

/**
 * A model parameter: a name and the expression of its value.
 */
public class Parameter {

  /**
   * A new parameter is written as "newParameter = 0" until edited. The value is an expression
   * written into the model as it stands.
   */
  private String name = "newParameter";

  private String value = "0";

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getValue() {
    return value;
  }

  public void setValue(String value) {
    this.value = value;
  }
}
