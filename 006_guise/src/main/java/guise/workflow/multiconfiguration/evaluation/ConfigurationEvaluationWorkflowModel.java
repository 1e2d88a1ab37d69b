/*
 * Builds a template workflow model for multi-configuration evaluation frames that, as assembled in
 * the constructor, holds a single place named START and no transitions or edges.
 */
package guise.workflow.multiconfiguration.evaluation;

import guise.workflow.multiconfiguration.MultiConfigurationEvaluationFrameType;

import org.dormelix.worms.core.model.AbstractPlace;
import org.dormelix.worms.core.model.IPlace;
import org.dormelix.worms.core.model.template.IFrameTypeSupport;
import org.dormelix.worms.core.model.template.TemplateWorkflowModel;

/**
 * A template workflow model for the evaluation of multiple configurations.
 */
public class ConfigurationEvaluationWorkflowModel extends TemplateWorkflowModel
    implements IFrameTypeSupport<MultiConfigurationEvaluationFrameType> {

  /**
   * Assembles the workflow model.
   */
  public ConfigurationEvaluationWorkflowModel() {
    // START is the only element added here, so any further structure has to be placed around it.
    IPlace start = new AbstractPlace("START");
    addPlace(start);
  }

}
