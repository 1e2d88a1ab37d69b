package guise.workflow.singlerun.postprocessing.stopcriterion;

import java.util.List;
import java.util.Map;

import org.dormelix.core.experiments.tasks.stoppolicy.IComputationTaskStopPolicy;
import org.dormelix.core.processor.Processor;
import org.dormelix.worms.core.model.AbstractActivity;
import org.dormelix.worms.core.model.AbstractWFTask;
import org.dormelix.worms.core.model.IActivity;
import org.dormelix.worms.core.model.IWFTask;

/**
 * Activity for the stop criterion.
 * 
 */
public class StopPolicyActivity extends AbstractActivity {

  /**
   * An {@link IWFTask} for a {@link IComputationTaskStopPolicy}.
   * 
   */
  private static final class StopPolicyWFTask extends AbstractWFTask {

    /**
     * The result, i.e. true if the end policy is reached.
     */
    private Boolean result;

    /**
     * The stop policy.
     */
    private final IComputationTaskStopPolicy policy;

    /**
     * Constructs a work flow task representing the given stop policy.
     * 
     * @param parent
     *          The parent activity of this task.
     * 
     * @param name
     *          The name of this IWFTask.
     * @param policy
     *          The stop policy.
     */
    private StopPolicyWFTask(IActivity parent, String name,
        IComputationTaskStopPolicy policy) {
      super(parent, name);
      this.policy = policy;
    }

    @Override
    public String getTaskInfo() {
      return null;
    }

    @Override
    public float getProgress() {
      return 0;
    }

    @Override
    public boolean isCanceled() {
      return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <E> E getOutputValue(int datasetIndex, String outputName,
        Class<E> outputType) {
      if ("analysisStop".equals(outputName)) {
        // Only "analysisStop" yields a value; it stays null until internalRun has executed, and
        // the dataset index and requested type are ignored.
        return (E) result;
      } else {
        return null;
      }
    }

    @Override
    public void cancel() {
    }

    @Override
    protected void internalRun() {
      // The policy is queried once per run, so the result reflects its state at that moment and is
      // overwritten on each later run.
      result = policy.hasReachedEnd();
    }
  }

  /**
   * The stop policy.
   */
  private IComputationTaskStopPolicy policy;

  /**
   * Instantiates a new stop policy activity.
   * 
   * @param policy
   *          the policy
   */
  public StopPolicyActivity(IComputationTaskStopPolicy policy) {
    super();
    this.policy = policy;
    // The "processor" input is declared for wiring, but create ignores the supplied elements and
    // relies only on the policy given at construction.
    addInput("processor", Processor.class);
    addOutput("analysisStop", Boolean.class);
  }

  @Override
  protected IWFTask create(List<Map<String, Object>> elements) {
    // Each call builds a fresh task with an empty name that shares this activity's policy
    // instance.
    return new StopPolicyWFTask(this, "", policy);
  }

}
