package org.dormelix.gui.mlrules.editor.datarepresentation;

/**
 * The rest of the contents of a reagent (written name? in the model). Its name is given by the
 * rule it belongs to, or by the imported model.
 */
public class RestSolutionEntity implements ISelectable {

  private final ReagentEntity reagent;

  private String name;

  public RestSolutionEntity(ReagentEntity reagent) {
    this.reagent = reagent;
  }

  public ReagentEntity getReagent() {
    return reagent;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  @Override
  public String toString() {
    // For example, "s1? (rest in A)". Before a name is set this shows "null? (rest in A)".
    return name + "? (rest in " + reagent.getEntity() + ")";
  }
}
