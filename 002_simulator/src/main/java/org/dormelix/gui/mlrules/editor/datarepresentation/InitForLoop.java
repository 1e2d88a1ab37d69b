package org.dormelix.gui.mlrules.editor.datarepresentation;

import java.util.ArrayList;
import java.util.List;

/**
 * A loop of the initial state: from "var:start", while the until condition (e.g. "(i<MAX)") holds,
 * stepping the variable to the with expression (e.g. "i+1"), its content (entities and loops)
 * is put into the initial state, with the variable's value in their expressions.
 */
public class InitForLoop {

  /**
   * The name is final, so a loop cannot be renamed.
   */
  private final String name;

  private String fromExpression;

  private String untilExpression;

  private String withExpression;

  /**
   * Only QuantifiedEntity and InitForLoop objects are added here. Export casts every element that
   * is not a loop to QuantifiedEntity.
   */
  private final List<Object> content = new ArrayList<>();

  /**
   * For example, from "i:0", until "(i<MAX)" and with "i+1". These expressions are checked only
   * when the model is exported.
   */
  public InitForLoop(String name, String from, String until, String with) {
    this.name = name;
    this.fromExpression = from;
    this.untilExpression = until;
    this.withExpression = with;
  }

  public String getName() {
    return name;
  }

  public String getFromExpression() {
    return fromExpression;
  }

  public void setFromExpression(String fromExpression) {
    this.fromExpression = fromExpression;
  }

  public String getUntilExpression() {
    return untilExpression;
  }

  public void setUntilExpression(String untilExpression) {
    this.untilExpression = untilExpression;
  }

  public String getWithExpression() {
    return withExpression;
  }

  public void setWithExpression(String withExpression) {
    this.withExpression = withExpression;
  }

  public void addContent(QuantifiedEntity entity) {
    content.add(entity);
  }

  public void addContent(InitForLoop loop) {
    content.add(loop);
  }

  /** @return the entities (QuantifiedEntity) and loops (InitForLoop) in order */
  public List<Object> getContent() {
    // This is the live list, so DataRepository.removeInit removes loop content through it.
    return content;
  }
}
