package org.dormelix.gui.mlrules.editor.datarepresentation;

/**
 * An entity on the left side of a rule: a pattern. An attribute without a value matches any
 * value. The rest of its contents (all it holds besides its sub-entities) is its rest solution,
 * which products of the rule may copy.
 */
public class ReagentEntity extends QuantifiedEntity {

  /**
   * The rest solution is made once per reagent and never replaced. Products point to this object,
   * and its name survives entity changes.
   */
  private final RestSolutionEntity restSolution = new RestSolutionEntity(this);

  public ReagentEntity(Entity entity) {
    super(entity);
  }

  public RestSolutionEntity getRestSolution() {
    return restSolution;
  }

  @Override
  protected String getUnsetValue(AttributeDefault attribute) {
    // On the left side, empty means unset. Export turns it into a new variable that matches any
    // value instead of using the default.
    return "";
  }
}
