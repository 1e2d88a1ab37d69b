package guise.workflow.multiconfiguration;

import guise.workflow.multiconfiguration.activities.MultiConfigurationSetupActivity;
import guise.workflow.multiconfiguration.evaluation.ConfigurationEvaluationWorkflowModel;
import guise.workflow.multiconfiguration.preprocessing.configuration.ConfigurationCreationWorkflowModel;
import guise.workflow.multirun.MultiRunWorkflowModel;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.dormelix.core.parameters.ParameterBlock;
import org.dormelix.worms.core.model.AbstractCondition;
import org.dormelix.worms.core.model.AbstractPlace;
import org.dormelix.worms.core.model.DefaultTransition;
import org.dormelix.worms.core.model.IPlace;
import org.dormelix.worms.core.model.ITransition;
import org.dormelix.worms.core.model.NotCondition;
import org.dormelix.worms.core.model.template.DefaultFrameProvider;
import org.dormelix.worms.core.model.template.IFrameProvider;
import org.dormelix.worms.core.model.template.SubworkflowFrame;
import org.dormelix.worms.core.model.template.TemplateWorkflowModel;

/**
 * The workflow enables for conducting several runs with multiple parameter
 * configurations of a solver/problem combination. Furthermore it offers the
 * possibility to evaluate the output of the executed runs.
 * 
 */
public class MultiConfigurationWorkflowModel extends TemplateWorkflowModel {

  /** Start place of the workflow. */
  private IPlace start;

  /**
   * Initializes the workflow model.
   */
  public MultiConfigurationWorkflowModel() {
    // The provider must exist before the template transitions are added, since each transition is
    // bound to it.
    IFrameProvider provider = getProvider();

    // creating places
    start = new AbstractPlace("START");
    IPlace execute = new AbstractPlace("EXECUTE");
    IPlace end = new AbstractPlace("END");

    addPlace(start, execute, end);

    ITransition multiConfSetup = new DefaultTransition("Multi Configuration Setup",
        new MultiConfigurationSetupActivity());
    ITransition confPreProcessing = addTemplateTransition(getMultiConfigurationPreFrameType(),
        provider);
    ITransition multiRun = addTemplateTransition(getMultiRunFrameType(), provider);
    ITransition evaluation = addTemplateTransition(getMultiConfigurationEvaluationFrameType(),
        provider);
    
    // The evaluation transition is added only through its edges, not in this call.
    addTransition(multiConfSetup, confPreProcessing, multiRun);
    
    addIncomingEdge(start, multiConfSetup);
    addOutgoingEdge(multiConfSetup, execute);
    addIncomingEdge(execute, confPreProcessing);
    // A finished configuration creation leaves no configuration to run: it ends the workflow.
    IPlace run = new AbstractPlace("RUN");
    addPlace(run);
    addOutgoingEdge(confPreProcessing, run, 0.0, new NotCondition(
        new ConfigurationsFinishedCondition()));
    addOutgoingEdge(confPreProcessing, end, 0.0, new ConfigurationsFinishedCondition());
    addIncomingEdge(run, multiRun);
    // Loop edge: after each multi run, control goes back to EXECUTE for the next configuration
    // while configurations remain.
    addOutgoingEdge(multiRun, execute, 0.0, new NotCondition(
        new ConfigurationsFinishedCondition()));
    // Every multi run also feeds the evaluation.
    addEdge(multiRun, evaluation);
    // Only when configuration creation is finished does evaluation lead to END.
    addOutgoingEdge(evaluation, end, 0.0, new ConfigurationsFinishedCondition());
  }

  /**
   * This method is responsible for setting up the template frames and providing
   * them.
   * 
   * @return the set up frame provider
   */
  protected IFrameProvider getProvider() {
    // Each frame type is paired with its subworkflow here; subclasses that override the frame type
    // getters get their own types registered as well.
    DefaultFrameProvider provider = new DefaultFrameProvider();
    provider.addFrame(new SubworkflowFrame(getMultiRunFrameType(),
        new MultiRunWorkflowModel()));
    provider.addFrame(new SubworkflowFrame(getMultiConfigurationPreFrameType(),
        new ConfigurationCreationWorkflowModel()));
    provider.addFrame(new SubworkflowFrame(getMultiConfigurationEvaluationFrameType(),
        new ConfigurationEvaluationWorkflowModel()));

    return provider;
  }

  /**
   * Returns the frame type used for evaluating output of configurations.
   * 
   * @return the type of the frames to use
   */
  private MultiConfigurationEvaluationFrameType getMultiConfigurationEvaluationFrameType() {
    return MultiConfigurationEvaluationFrameType.TYPE;
  }

  /**
   * Returns the frame type used for executing multiple runs for one given
   * configuration.
   * 
   * @return the type of the frames to use
   */
  protected MultiRunFrameType getMultiRunFrameType() {
    return MultiRunFrameType.TYPE;
  }

  /**
   * Returns the frame type used for pre processing of configuration.
   * 
   * @return the type of the frames to use
   */
  protected MultiConfigurationPreProcessingFrameType getMultiConfigurationPreFrameType() {
    return MultiConfigurationPreProcessingFrameType.TYPE;
  }

  /**
   * This method creates a parameter block containing the parameters used for
   * this workflow.
   * 
   * @param preProcParams
   *          the parameters for the configuration pre processing
   * @param multiRunParams
   *          the parameters for the multi run
   * @return a parameter block filled with the above parameters
   */
  public static ParameterBlock generateWorkflowParameters(ParameterBlock preProcParams,
      ParameterBlock multiRunParams) {
    ParameterBlock result = new ParameterBlock();
    // The setup activity reads the block under this key and hands it on under the pre processing
    // frame's input key.
    result.addSubBl(MultiConfigurationSetupActivity.CONFIGURATION_PRE_PROCESSING_PARAMS, preProcParams);
    result.addSubBl(MultiConfigurationDataBinding.MULTI_RUN_PARAMETERS, multiRunParams);
    return result;
  }

  /**
   * This condition checks whether the configuration creation process finished
   * by checking the blackboard for the appropriate flag which is set by the
   * configuration creation workflow. It only holds if the flag is set and at
   * least one of the problem and processor configuration lists is empty.
   * 
   */
  private static final class ConfigurationsFinishedCondition extends AbstractCondition {

    /** Input variables. */
    private final Map<String, Class<?>> input;

    /**
     * Creates the condition.
     */
    private ConfigurationsFinishedCondition() {
      super();

      input = new HashMap<>();
      input.put(MultiConfigurationDataBinding.CONFIGURATION_CREATION_FINISHED, Boolean.class);
      // These list keys are plain literals, not constants in MultiConfigurationDataBinding, so
      // they must match the names the configuration creation workflow writes.
      input.put("problemConfigurationList", List.class);
      input.put("processorConfigurationList", List.class);
    }

    @Override
    public Map<String, Class<?>> getInput() {
      return Collections.unmodifiableMap(input);
    }

    @Override
    public boolean check(Map<String, Object> input) {
      Boolean finished = (Boolean) input.get(MultiConfigurationDataBinding.CONFIGURATION_CREATION_FINISHED);
      List<?> problemList = (List<?>) input.get("problemConfigurationList");
      List<?> processorList = (List<?>) input.get("processorConfigurationList");
      // Unboxing a missing flag, or reading a missing list, throws NullPointerException, so all
      // three entries must be on the blackboard before the check.
      return finished && (problemList.isEmpty() || processorList.isEmpty());
    }

    @Override
    public String toString() {
      return "CONFIGURATIONS_FINISHED";
    }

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
