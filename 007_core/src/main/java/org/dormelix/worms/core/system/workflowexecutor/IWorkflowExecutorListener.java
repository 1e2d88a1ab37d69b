package org.dormelix.worms.core.system.workflowexecutor;

import java.util.Collection;

import org.dormelix.worms.core.model.IEdge;
import org.dormelix.worms.core.model.IError;
import org.dormelix.worms.core.model.IPlace;
import org.dormelix.worms.core.model.ITransition;
import org.dormelix.worms.core.system.datastore.IToken;

/**
 * This Listener is called during workflow execution
 * 
 * 
 */
public interface IWorkflowExecutorListener {

	/**
	 * Is called every time a action has been started
	 * 
	 * @param execId
	 * @param a
	 * @param id
	 */
	public void transitionStarted(long execId, ITransition a,
			long id);

	/**
	 * Is called every time a action got finished
	 * 
	 * @param execId
	 *            Id of the net instance
	 * @param a
	 *            Action
	 * @param id
	 *            Id of the used net
	 */
	public void transitionFinished(long execId, ITransition a,
			long id);

	/**
	 * Instance id of transition a ended with the given error instead of finishing.
	 */
	public void transitionFinishedWithError(long execId, ITransition a,
			long id, IError error);

	/**
	 * Instance id was cancelled.
	 */
	public void transitionCancelled(long execId, ITransition a,
			long id);

	/**
	 * A token left place p for instance id of transition t.
	 */
	public void tokenRemoved(long execId, IPlace p, ITransition t, long id,
			IToken token);

	/**
	 * A token was added to p by instance id of t.
	 */
	public void tokenAdded(long execId, ITransition t, long id, IPlace p,
			IToken token);

	// Edgebegin, Edgefinish, Edgecancel
	public void edgeActive(long execId, IEdge e, long id, IToken token);

	/**
	 * Edge use completed, with the tokens consumed and produced.
	 */
	public void edgeUsed(long execId, IEdge e, long id,
			Collection<IToken> consumedTokens, Collection<IToken> produced);

	/**
	 * Edge use was cancelled for instance id.
	 */
	public void edgeCancelled(long execId, IEdge e, long id, IToken token);

}
