/*
 * Runs one workflow instance by handing its model to a ConcurrentCPNExecutor and acting as that
 * executor's callback handler. start may be called once; it blocks while the net runs and marks
 * the executor finished when the run returns. For each transition the net fires, process checks
 * execution rights, runs the linked activity through the shared activity executor, and writes each
 * output data set into the store as a new token derived from the consumed tokens. Token and edge
 * callbacks pass their arguments straight to the base class's listener notifications.
 */
package org.dormelix.worms.core.system.workflowexecutor;

import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.dormelix.worms.core.WorMSReporter;
import org.dormelix.worms.core.model.IActivity;
import org.dormelix.worms.core.model.IEdge;
import org.dormelix.worms.core.model.IError;
import org.dormelix.worms.core.model.IErrorHandler;
import org.dormelix.worms.core.model.IPlace;
import org.dormelix.worms.core.model.ITransition;
import org.dormelix.worms.core.model.IWFTask;
import org.dormelix.worms.core.model.IWorkflowModel;
import org.dormelix.worms.core.security.IRole;
import org.dormelix.worms.core.security.ISecurityModel;
import org.dormelix.worms.core.system.datastore.IDataStore;
import org.dormelix.worms.core.system.datastore.IToken;
import org.dormelix.worms.core.system.workflowengine.IDataProvider;

/**
 * An implementation of the {@link IWorkflowExecutor} interface that uses a
 * {@link AbstractCPNExecutor}. Before a transition is processed it is checked
 * if the security model allows its execution; otherwise an exception is
 * thrown. When firing a transition this implementation will execute the linked
 * activity and store the new values in the data store.
 */
public class WorkflowExecutorImpl extends AbstractWorkflowExecutor
    implements
      ICallbackHandler {

  /**
   * The flags are volatile because start writes them while holding the monitor, but the getters
   * read them without locking from other threads.
   */
  private volatile boolean isCanceled = false;

  private volatile boolean isFinished = false;

  private volatile boolean isPaused = false;

  private volatile boolean isRunning = false;

  /**
   * Stays null until start creates it, so getTokens needs start to have begun.
   */
  private AbstractCPNExecutor petriNetExecutor = null;

  private static final IActivityExecutor ACTIVITY_EXECUTOR =
      ActivityExecutorImpl.getInstance();

  public WorkflowExecutorImpl(IWorkflowModel wf, long wfID) {
    super(wf, wfID);
  }

  @Override
  public void cancel() {
    this.isCanceled = true;
  }

  @Override
  public boolean isCanceled() {
    return this.isCanceled;
  }

  @Override
  public boolean isFinished() {
    return this.isFinished;
  }

  @Override
  public boolean isPaused() {
    return this.isPaused;
  }

  @Override
  public boolean isRunning() {
    // isRunning is never reset after the run, so the finished flag is what makes this return false
    // afterwards.
    return this.isRunning && !this.isFinished;
  }

  @Override
  public synchronized void start(long id, IDataStore store,
      IDataProvider provider, ISecurityModel<?> securityModel) {
    // A second call throws, whether it comes before or after the first run ends, since both flags
    // are checked under the same monitor.
    if (this.isRunning || this.isFinished) {
      throw new IllegalStateException("Can only executed once!");
    }
    this.isRunning = true;
    IWorkflowModel model = getWorkflowModel();
    this.petriNetExecutor =
        new ConcurrentCPNExecutor(model, id, store, provider, this,
            securityModel);
    // Blocks for the whole run; because start holds the monitor meanwhile, a synchronized
    // getTokens call from another thread waits until the run ends.
    this.petriNetExecutor.run();
    // Only reached if run returns normally; if it throws, isRunning stays true and isFinished
    // stays false.
    this.isFinished = true;
  }

  @Override
  public Collection<IToken> process(IRole role, ITransition t, long id,
      IDataStore store, Collection<IToken> tokens,
      ISecurityModel<?> securityModel) {
    // A denied check throws SecurityException before any started event is fired.
    checkTransitionExecutionRights(t, securityModel);
    this.fireTransitionStarted(t, id);
    IActivity activity = t.getActivity();
    // A transition without an activity produces no tokens, and only the started event is fired for
    // it.
    if (activity == null) {
      return null;
    }
    boolean isError = false;
    IError error = null;
    IWFTask task = null;
    try {
      task = ACTIVITY_EXECUTOR.create(role, activity, store, tokens);
      ACTIVITY_EXECUTOR.start(task);
      isError = task.isError();
      if (isError) {
        error = task.getError();
      }
    } catch (Exception e) {
      isError = true;
      error = new ThrowableIError(e);
      WorMSReporter.report(e);
    } catch (Error e) {
      // errors are silently ignored
    }
    if (isError) {
      IErrorHandler errorHandler = t.getErrorHandler();
      // The transition's own handler sees the error before listeners get the finished-with-error
      // event.
      errorHandler.handleError(0, error);
      this.fireTransitionFinishedWithError(t, id, error);
      return null;
    }
    Set<IToken> ts = new HashSet<IToken>();
    // One new token per data set, each derived from the same consumed tokens; for example, three
    // data sets give three tokens in the returned set.
    for (int i = 0; i < task.getDataSetCount(); i++) {
      IToken token =
          store.createToken(role, t, id, tokens.toArray(new IToken[tokens
              .size()]));
      ts.add(token);
      for (Map.Entry<String, Class<?>> e : activity.getOutput().entrySet()) {
        Object value =
            task.getOutputValue(i, e.getKey(), e.getValue());
        // Null outputs are stored as they are; a value of the wrong type is reported and fires an
        // error event, but the loop goes on, the token is kept and the finished event still fires.
        if ((value == null) || e.getValue().isAssignableFrom(value.getClass())) {
          store.putValue(role, token, e.getKey(), value);
        } else {
          String taskName = task.getName();
          // An empty task name falls back to the task's toString, so the message still identifies
          // the task.
          if (taskName.isEmpty()) {
            taskName = task.toString();
          }
          Exception ex =
              new IllegalArgumentException(value + " not of type " + e.getValue() + " for \""
                  + t + "\" and Output: \"" + e.getKey() + "\" in task: " + "\"" + taskName
                  + "\"");
          WorMSReporter.report(ex);
          IError ex2 =
              new ThrowableIError(ex);
          this.fireTransitionFinishedWithError(t, id, ex2);
        }
      }
    }
    this.fireTransitionFinished(t, id);
    return ts;
  }

  private void checkTransitionExecutionRights(ITransition t, ISecurityModel<?> securityModel) {
    // The role argument is passed as null, so the decision depends only on the transition.
    if (!securityModel.canExecute(null, t).isAllowed()) {
      throw new SecurityException();
    }
  }

  @Override
  public synchronized Collection<IToken> getTokens(IPlace from) {
    return this.petriNetExecutor.getTokens(from);
  }

  @Override
  public void tokenAdded(ITransition from, long id, IPlace to, IToken token) {
    this.fireTokenAdded(from, id, to, token);
  }

  @Override
  public void tokenRemoved(IPlace from, ITransition to, long id, IToken token) {
    this.fireTokenRemoved(from, to, id, token);
  }

  @Override
  public void edgeActive(IEdge edge, long id, IToken token) {
    this.fireEdgeActive(edge, id, token);
  }

  @Override
  public void edgeUsed(IEdge edge, long id, Collection<IToken> token,
      Collection<IToken> actualTokens) {
    this.fireEdgeUsed(edge, id, token, actualTokens);
  }

  @Override
  public void edgeCancelled(IEdge edge, long id, IToken token) {
    this.fireEdgeCancelled(edge, id, token);
  }
}
