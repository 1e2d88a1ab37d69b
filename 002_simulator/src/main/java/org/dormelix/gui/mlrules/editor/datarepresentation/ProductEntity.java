package org.dormelix.gui.mlrules.editor.datarepresentation;

/**
 * An entity on the right side of a rule: a new entity, or (if a rest solution is chosen) the
 * given multiple of a reagent's remaining contents.
 */
public class ProductEntity extends QuantifiedEntity {

  /**
   * With null, export writes a new entity. Otherwise it writes only the amount and the rest
   * solution's name, e.g. "2 s1?", ignoring entity, values and sub-entities.
   */
  private RestSolutionEntity restSolution;

  public ProductEntity(Entity entity) {
    super(entity);
  }

  public RestSolutionEntity getRestSolution() {
    return restSolution;
  }

  public void setRestSolution(RestSolutionEntity restSolution) {
    this.restSolution = restSolution;
  }
}
