package guise.workflow;

import guise.workflow.multiconfiguration.MultiConfigurationWorkflowModel;

import org.dormelix.worms.core.model.AbstractPlace;
import org.dormelix.worms.core.model.IPlace;
import org.dormelix.worms.core.model.ITransition;
import org.dormelix.worms.core.model.template.DefaultFrameProvider;
import org.dormelix.worms.core.model.template.SubworkflowFrame;
import org.dormelix.worms.core.model.template.TemplateWorkflowModel;

/**
 * Top-level workflow which contains a single template transition that is
 * filled with the multi configuration workflow as subworkflow.
 *
 */
public class GuiseWorkflowModel extends TemplateWorkflowModel {

  /** Start place of the workflow. */
  private IPlace start;

  /**
   * Initializes the workflow model.
   */
  public GuiseWorkflowModel() {
    // creating places
    start = new AbstractPlace("START");
    IPlace end = new AbstractPlace("END");

    // The END place is registered but no edge reaches it in this model.
    addPlace(start, end);

    DefaultFrameProvider provider = new DefaultFrameProvider();
    // The template transition is only a placeholder; it is bound to the subworkflow through the
    // frame type registered below.
    ITransition execution = addTemplateTransition(
        MultiConfigurationRunFrameType.TYPE, provider);
    addTransition(execution);

    // This frame must use the same frame type as the transition above, or the provider has no
    // frame for it.
    provider.addFrame(new SubworkflowFrame(
        MultiConfigurationRunFrameType.TYPE, new MultiConfigurationWorkflowModel()));

  }

  /**
   * Returns the start place.
   *
   * @return the start place
   */
  public IPlace getStart() {
    return start;
  }

}
