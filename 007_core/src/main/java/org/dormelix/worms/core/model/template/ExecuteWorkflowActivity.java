/*
 * Wraps a whole workflow model as one activity whose inputs and outputs are taken from that model;
 * the model must have exactly one start place and one end place. Each create call builds a task.
 * When run, the task schedules the model with the workflow engine and merges the incoming tokens
 * into one token offered on the start place. It then keeps the per-place tokens and the read-only
 * store that WorkflowEngine.start returns. Output values are read back from that store, one data
 * set per collected token.
 */
package org.dormelix.worms.core.model.template;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

import org.dormelix.core.util.misc.Pair;
import org.dormelix.core.util.misc.Triple;
import org.dormelix.worms.core.model.AbstractActivity;
import org.dormelix.worms.core.model.AbstractWFTask;
import org.dormelix.worms.core.model.IActivity;
import org.dormelix.worms.core.model.IInput;
import org.dormelix.worms.core.model.IPlace;
import org.dormelix.worms.core.model.IWFTask;
import org.dormelix.worms.core.model.IWorkflowModel;
import org.dormelix.worms.core.model.WorkflowUtils;
import org.dormelix.worms.core.security.IRole;
import org.dormelix.worms.core.system.datastore.IDataStore;
import org.dormelix.worms.core.system.datastore.IReadOnlyDataStore;
import org.dormelix.worms.core.system.datastore.IToken;
import org.dormelix.worms.core.system.workflowengine.WorkflowEngine;

/**
 * An activity that executes a given WorkflowModel or Subworkflow.
 */
public final class ExecuteWorkflowActivity extends AbstractActivity {

  /**
   * Small task namely remembering the data in the datastore.
   *
   * FIXME integrate remote/local?
   */
  private static final class ExecuteWorkflowTask extends AbstractWFTask {

    private IWorkflowModel model;

    private Collection<IToken> input;

    /**
     * Null until internalRun sets it. The first value maps places to their resulting tokens, and
     * the second is the store that getOutputValue reads from.
     */
    private Pair<Map<IPlace, Collection<IToken>>, IReadOnlyDataStore> result =
        null;

    /**
     * The tokens of all result places, flattened into one list. A position in this list is the
     * datasetIndex used by getOutputValue.
     */
    private List<IToken> resultTokens = null;

    /**
     * The engine id returned by scheduleWorkflow. cancel uses it to look up the running executor.
     */
    private long id;

    private boolean canceled = false;

    private final IPlace startPlace;

    private final IPlace endPlace;

    private IDataStore store;

    private IRole role;

    public ExecuteWorkflowTask(IActivity activity, IDataStore store,
        Collection<IToken> input, IWorkflowModel model, IPlace startPlace,
        IPlace endPlace, IRole role) {
      super(activity, "");
      this.model = model;
      this.input = input;
      this.startPlace = startPlace;
      this.endPlace = endPlace;
      this.store = store;
      this.role = role;
    }

    @Override
    public void cancel() {
      // Asks the engine's executor for this id to cancel first, and only then sets the local flag.
      WorkflowEngine.getWorkflowExecutorFor(id).cancel();
      canceled = true;
    }

    @Override
    public boolean isCanceled() {
      return canceled;
    }

    @Override
    public int getDataSetCount() {
      return resultTokens.size();
    }

    @Override
    public <E> E getOutputValue(int datasetIndex, String name, Class<E> type) {
      try {
        // Describes the request as an input whose names and types are the activity's outputs, with
        // none optional and no defaults. It then looks up the value for the token at datasetIndex.
        // The cast to E is unchecked.
        return (E) result.getSecondValue().getValue(role, new IInput() {

          @Override
          public boolean isOptional(String input) {
            return false;
          }

          @Override
          public Map<String, Class<?>> getInput() {
            return getActivity().getOutput();
          }

          @Override
          public Object getDefaultValue(String input) {
            return null;
          }

        }, resultTokens.get(datasetIndex), name);
      } catch (NoSuchElementException e) {
        // the requested value is not (yet) present in the result store
        return null;
      }
    }

    @Override
    public float getProgress() {
      return 0.0f;
    }

    @Override
    public String getTaskInfo() {
      return null;
    }

    @Override
    protected void internalRun() {
      // Scheduling must come first, because both the data provider and start need the id it
      // returns.
      id = WorkflowEngine.scheduleWorkflow(model);

      // Passes every incoming token to createToken, which yields a single token;
      // SimpleTokenDataProvider then offers that token on the start place.
      IToken token = store.createToken(role, null, -1,
          input.toArray(new IToken[input.size()]));
      result = WorkflowEngine.start(id,
          new SimpleTokenDataProvider(role, id, startPlace, token), store);

      resultTokens = new ArrayList<>();

      // The data set order follows the map's iteration order. For example, two places holding 2
      // and 1 tokens give 3 data sets.
      for (Map.Entry<IPlace, Collection<IToken>> m : result.getFirstValue()
          .entrySet()) {
        resultTokens.addAll(m.getValue());
      }

    }

  }

  private IWorkflowModel model;

  private IPlace startPlace;

  private IPlace endPlace;

  /**
   * The outputs and inputs are copied from the model before the place checks run. If the model
   * has, say, two start places, the constructor throws IllegalArgumentException with "There are 2
   * start places. Expected 1".
   */
  public ExecuteWorkflowActivity(IWorkflowModel workflow) {
    super();
    setOutput(WorkflowUtils.getOutput(workflow));
    addInput(WorkflowUtils.getInput(workflow));
    model = workflow;
    Set<IPlace> startPlaces = WorkflowUtils.getStartPlaces(model);
    if (startPlaces.size() != 1) {
      throw new IllegalArgumentException("There are " + startPlaces.size()
          + " start places. Expected 1");
    }

    Set<IPlace> endPlaces = WorkflowUtils.getEndPlaces(model);
    if (endPlaces.size() != 1) {
      throw new IllegalArgumentException("There are " + endPlaces.size()
          + " end places. Expected 1");
    }

    startPlace = startPlaces.iterator().next();
    endPlace = endPlaces.iterator().next();
  }

  /**
   * In each triple, A is the value type, B marks the input as optional and C is the default value.
   * Optional inputs are registered with their default; required ones are registered without.
   */
  private void addInput(Map<String, Triple<Class<?>, Boolean, ?>> input) {
    for (Map.Entry<String, Triple<Class<?>, Boolean, ?>> inputEntry : input
        .entrySet()) {
      if (inputEntry.getValue().getB()) {
        addInput(inputEntry.getKey(), inputEntry.getValue().getA(),
            inputEntry.getValue().getC());
      } else {
        addInput(inputEntry.getKey(), inputEntry.getValue().getA());
      }
    }

  }

  @Override
  public IWFTask create(IRole role, IDataStore store,
      Collection<IToken> tokens) {
    return new ExecuteWorkflowTask(this, store, tokens, model, startPlace,
        endPlace, role);
  }

  @Override
  protected IWFTask create(List<Map<String, Object>> input) {
    return null;
  }

}
