/*
 * Keeps a workflow model, the workflow id and a list of executor listeners, and forwards each
 * executor event to every listener with the stored workflow id as the first argument. Subclasses
 * call the protected fire methods, and the per-call id they pass goes on unchanged beside the
 * workflow id. Listeners are held in a copy-on-write list. Each delivery loop therefore walks the
 * list as it was when the loop began, and a listener added or removed during delivery only affects
 * later events.
 */
package org.dormelix.worms.core.system.workflowexecutor;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.dormelix.worms.core.model.IEdge;
import org.dormelix.worms.core.model.IError;
import org.dormelix.worms.core.model.IPlace;
import org.dormelix.worms.core.model.ITransition;
import org.dormelix.worms.core.model.IWorkflowModel;
import org.dormelix.worms.core.system.datastore.IToken;

/**
 * Base of workflow executors: keeps the model, the workflow id and the listeners, and tells the
 * listeners of events under that id.
 */
public abstract class AbstractWorkflowExecutor implements IWorkflowExecutor {

	private final IWorkflowModel model;

	private final long wfID;

	/**
	 * The list does not reject duplicates. A listener added twice gets every event twice, and one
	 * remove call takes out only its first occurrence.
	 */
	private final List<IWorkflowExecutorListener> listeners = new CopyOnWriteArrayList<>();

	public AbstractWorkflowExecutor(IWorkflowModel wf, long wfID) {
		this.model = wf;
		this.wfID = wfID;
	}

	@Override
	public IWorkflowModel getWorkflowModel() {
		return model;
	}

	@Override
	public void addWorkflowExecutorListener(IWorkflowExecutorListener listener) {
		listeners.add(listener);
	}

	@Override
	public void removeWorkflowExecutorListener(IWorkflowExecutorListener listener) {
		listeners.remove(listener);
	}

	/**
	 * Listeners are told in the order they were added. If one throws, the later ones are not told,
	 * and the exception reaches the subclass that fired.
	 */
	protected void fireTransitionStarted(ITransition t, long id) {
		for (IWorkflowExecutorListener l : listeners) {
			l.transitionStarted(wfID, t, id);
		}
	}

	protected void fireTransitionFinished(ITransition t, long id) {
		for (IWorkflowExecutorListener l : listeners) {
			l.transitionFinished(wfID, t, id);
		}
	}

	protected void fireTransitionFinishedWithError(ITransition t, long id,
			IError error) {
		for (IWorkflowExecutorListener l : listeners) {
			l.transitionFinishedWithError(wfID, t, id, error);
		}
	}

	protected void fireTokenAdded(ITransition t, long id, IPlace p, IToken token) {
		for (IWorkflowExecutorListener l : listeners) {
			l.tokenAdded(wfID, t, id, p, token);
		}
	}

	/**
	 * Place comes before transition here, the reverse of fireTokenAdded, and the listener call
	 * keeps that same order.
	 */
	protected void fireTokenRemoved(IPlace p, ITransition t, long id,
			IToken token) {
		for (IWorkflowExecutorListener l : listeners) {
			l.tokenRemoved(wfID, p, t, id, token);
		}
	}

	protected void fireEdgeActive(IEdge e, long id, IToken token) {
		for (IWorkflowExecutorListener l : listeners) {
			l.edgeActive(wfID, e, id, token);
		}
	}

	/**
	 * The consumed and produced collections are handed to every listener as given, so all
	 * listeners see the same instances.
	 */
	protected void fireEdgeUsed(IEdge e, long id, Collection<IToken> consumed,
			Collection<IToken> produced) {
		for (IWorkflowExecutorListener l : listeners) {
			l.edgeUsed(wfID, e, id, consumed, produced);
		}
	}

	protected void fireEdgeCancelled(IEdge e, long id, IToken token) {
		for (IWorkflowExecutorListener l : listeners) {
			l.edgeCancelled(wfID, e, id, token);
		}
	}

}
