package org.dormelix.worms.core.system.workflowexecutor;

import java.util.Collection;

import org.dormelix.worms.core.model.IEdge;
import org.dormelix.worms.core.model.IPlace;
import org.dormelix.worms.core.model.ITransition;
import org.dormelix.worms.core.system.datastore.IToken;

/**
 * Notified of token and edge events of one transition instance, identified by id.
 */
interface ICPNListener {

	/**
	 * A token was removed
	 * 
	 * @param p
	 *          place
	 * @param t
	 *          Transition
	 * @param id
	 *          Transitionid
	 * @param token
	 *          Removed Token
	 */
	public void tokenRemoved(IPlace p, ITransition t, long id, IToken token);

	/**
	 * A token was added
	 * 
	 * @param t
	 *          Transition
	 * @param id
	 *          Transitionid
	 * @param p
	 *          place
	 * @param token
	 *          Added Token
	 */
	public void tokenAdded(ITransition t, long id, IPlace p, IToken token);

	/**
	 * An edge of instance id began carrying a token.
	 */
	void edgeActive(IEdge e, long id, IToken token);

	/**
	 * Edge finished, with the tokens it consumed and produced.
	 */
	void edgeUsed(IEdge e, long id, Collection<IToken> consumed,
			Collection<IToken> produced);

	/**
	 * Edge use for instance id was cancelled.
	 */
	void edgeCancelled(IEdge e, long id, IToken token);
}
