package guise.workflow.multirun;

import guise.workflow.multiconfiguration.MultiRunFrameType;
import guise.workflow.multirun.activities.MultiRunSetupActivity;
import guise.workflow.multirun.postprocessing.analysis.MultiRunAnalysisWorkflowModel;
import guise.workflow.singlerun.SingleRunWorkflowModel;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.dormelix.core.parameters.ParameterBlock;
import org.dormelix.worms.core.model.AbstractCondition;
import org.dormelix.worms.core.model.AbstractPlace;
import org.dormelix.worms.core.model.DefaultTransition;
import org.dormelix.worms.core.model.IPlace;
import org.dormelix.worms.core.model.ITransition;
import org.dormelix.worms.core.model.NotCondition;
import org.dormelix.worms.core.model.template.DefaultFrameProvider;
import org.dormelix.worms.core.model.template.IFrame;
import org.dormelix.worms.core.model.template.IFrameProvider;
import org.dormelix.worms.core.model.template.IFrameTypeSupport;
import org.dormelix.worms.core.model.template.SubworkflowFrame;
import org.dormelix.worms.core.model.template.TemplateWorkflowModel;

/**
 * Model for handling a set of single runs which is controlled by one post
 * processing run per single run. The post processing run collects information
 * after the run and determines if more runs are needed.
 */
public class MultiRunWorkflowModel extends TemplateWorkflowModel implements
    IFrameTypeSupport<MultiRunFrameType> {

  /** The start place. */
  private IPlace start;

  /**
   * Constructor.
   */
  public MultiRunWorkflowModel() {
    IFrameProvider provider = getProvider();
    start = new AbstractPlace("START");
    IPlace execute = new AbstractPlace("EXECUTE");
    IPlace end = new AbstractPlace("END");

    addPlace(start, execute, end);
    ITransition multiRunSetup =
        new DefaultTransition("Multi Run Setup", new MultiRunSetupActivity());
    ITransition singleRun =
        addTemplateTransition(getSingleRunFrameType(), provider);
    ITransition postProc =
        addTemplateTransition(getMultiRunPostProcessingFrameType(), provider);
    addTransition(multiRunSetup, singleRun, postProc);

    addIncomingEdge(start, multiRunSetup);
    addOutgoingEdge(multiRunSetup, execute);
    // EXECUTE is entered both after setup and after each post processing that asks for more runs,
    // which forms the replication loop.
    addIncomingEdge(execute, singleRun);
    addEdge(singleRun, postProc);
    // Both edges leave the post processing with opposite conditions, so exactly one fires: to END
    // when no replications remain, otherwise back to EXECUTE for another single run.
    addOutgoingEdge(postProc, end, 0, new ReplicationStopCondition());
    addOutgoingEdge(postProc, execute, 0,
        new NotCondition(new ReplicationStopCondition()));
  }

  protected IFrameProvider getProvider() {
    // A new provider with fresh sub-workflow models is built on each call.
    DefaultFrameProvider provider = new DefaultFrameProvider(new IFrame[0]);
    provider.addFrame(new SubworkflowFrame(getSingleRunFrameType(),
        new SingleRunWorkflowModel()));
    provider.addFrame(new SubworkflowFrame(getMultiRunPostProcessingFrameType(),
        new MultiRunAnalysisWorkflowModel()));

    return provider;
  }

  protected MultiRunPostProcessingFrameType getMultiRunPostProcessingFrameType() {
    return MultiRunPostProcessingFrameType.TYPE;
  }

  protected SingleRunFrameType getSingleRunFrameType() {
    return SingleRunFrameType.TYPE;
  }

  /**
   * Generates a parameter block for the outer parameter block.
   * 
   * @param singleRunParams The single run parameter block.
   * @param multiRunPostProcParams The multi-run post processing parameter block.
   * @return The parameter block.
   */
  public static ParameterBlock generateWorkflowParameters(
      ParameterBlock singleRunParams,
      ParameterBlock multiRunPostProcParams) {
    // The two blocks are stored under the data binding keys that the single run and post
    // processing frames read.
    ParameterBlock result = new ParameterBlock();

    result.addSubBl(MultiRunDataBinding.SINGLE_RUN_PARAMETERS, singleRunParams);
    result.addSubBl(
        MultiRunDataBinding.MULTI_RUN_POST_PROCESSING_PARAMETERS,
        multiRunPostProcParams);

    return result;
  }

  /**
   * Stop condition if no more replication is required.
   */
  private static final class ReplicationStopCondition extends AbstractCondition {
    /** The input. */
    private final Map<String, Class<?>> input =
        new HashMap<String, Class<?>>();

    /** Private constructor. */
    private ReplicationStopCondition() {
      // The input is declared as Integer, matching how check reads the same key.
      input.put(MultiRunDataBinding.ADDITIONAL_REPLICATIONS, Integer.class);
    }

    @Override
    public Map<String, Class<?>> getInput() {
      return Collections.unmodifiableMap(input);
    }

    @Override
    public boolean check(Map<String, Object> input) {
      Integer additionalReps =
          (Integer) input.get(MultiRunDataBinding.ADDITIONAL_REPLICATIONS);

      // A missing count never stops the loop, so the workflow keeps replicating until a count
      // arrives.
      if (additionalReps == null) {
        return false;
      }

      // Zero or a negative count stops; for example 2 loops again and 0 ends.
      return additionalReps <= 0;
    }

    @Override
    public String toString() {
      return "REPLICATIONSTOPPED";
    }
  }

  /**
   * @return the start
   */
  public IPlace getStart() {
    return start;
  }

}
