package guise.workflow.multirun.postprocessing.analysis;

import guise.workflow.multirun.MultiRunPostProcessingFrameType;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.dormelix.core.parameters.ParameterBlock;
import org.dormelix.worms.core.model.AbstractCondition;
import org.dormelix.worms.core.model.AbstractPlace;
import org.dormelix.worms.core.model.DefaultTransition;
import org.dormelix.worms.core.model.DefaultWorkflowModel;
import org.dormelix.worms.core.model.IPlace;
import org.dormelix.worms.core.model.ITransition;
import org.dormelix.worms.core.model.NotCondition;
import org.dormelix.worms.core.model.template.IFrameTypeSupport;

/**
 * Workflow model for multi run analysis.
 *
 */
public class MultiRunAnalysisWorkflowModel extends DefaultWorkflowModel
    implements IFrameTypeSupport<MultiRunPostProcessingFrameType> {

  /**
   * Builds the net: the output aggregator either leads to the analysis or,
   * if the analysis is skipped, directly to the end.
   */
  public MultiRunAnalysisWorkflowModel() {
    IPlace start = new AbstractPlace("START");

    ITransition outputAggregatorTransition =
        new DefaultTransition("Multi Run Output Aggregator",
            new MultiRunOutputAggregatorActivity());

    IPlace intermediate = new AbstractPlace("INTER");

    ITransition analysisTransition =
        new DefaultTransition("Multi Run Analysis",
            new MultiRunAnalysisActivity());

    IPlace end = new AbstractPlace("END");

    addPlace(start, intermediate, end);
    addTransition(analysisTransition, outputAggregatorTransition);

    addIncomingEdge(start, outputAggregatorTransition);
    // The two outgoing edges use opposite conditions on the skipped flag, so exactly one of them
    // is taken.
    addOutgoingEdge(outputAggregatorTransition, intermediate, 0.0,
        new NotCondition(new SkipCondition()));
    // When skipped is true the analysis is bypassed and the net goes straight to END, waiting for
    // further replications.
    addOutgoingEdge(outputAggregatorTransition, end, 0.0, new SkipCondition());
    addIncomingEdge(intermediate, analysisTransition);
    addOutgoingEdge(analysisTransition, end);
  }

  /**
   * Generates a parameter block with all the needed parameter blocks for this
   * model and applies the data given in the method parameters.
   *
   * @param multiRunAnalysisParams
   *          the analysis parameters
   * @param replicationCriterionParams
   *          the replication criterion parameters
   * @return the configured parameter block needed for this model
   */
  public static ParameterBlock generateWorkflowParameters(
      ParameterBlock multiRunAnalysisParams,
      ParameterBlock replicationCriterionParams) {
    // The sub-block names are the IDs read by the analysis and aggregator activities, so they must
    // stay in step with those constants.
    ParameterBlock result = new ParameterBlock();
    result.addSubBl(MultiRunAnalysisActivity.MULTI_RUN_ANALYSIS_PARAMETERS,
        multiRunAnalysisParams);
    result
        .addSubBl(MultiRunOutputAggregatorActivity.REPLICATION_CRITERION_PARAMETERS,
            replicationCriterionParams);
    return result;
  }

  /**
   * Special condition for skipping of the analysis.
   *
   */
  private static final class SkipCondition extends AbstractCondition {

    private final Map<String, Class<?>> input = new HashMap<>();

    private SkipCondition() {
      this.input.put(MultiRunAnalysisDataBinding.MULTI_RUN_ANALYSIS_SKIPPED,
          Boolean.class);
    }

    @Override
    public Map<String, Class<?>> getInput() {
      return Collections.unmodifiableMap(input);
    }

    @Override
    public boolean check(Map<String, Object> input) {
      // Unboxing needs a non-null value; the aggregator always sets this output, and its input
      // defaults to false.
      return (boolean) input
          .get(MultiRunAnalysisDataBinding.MULTI_RUN_ANALYSIS_SKIPPED);
    }

    @Override
    public String toString() {
      return "MULTI_RUN_ANALYSIS_SKIPPED";
    }

  }

}
