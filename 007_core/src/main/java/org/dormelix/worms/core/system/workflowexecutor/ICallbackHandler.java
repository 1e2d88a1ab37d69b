package org.dormelix.worms.core.system.workflowexecutor;

import java.util.Collection;

import org.dormelix.worms.core.model.ITransition;
import org.dormelix.worms.core.security.IRole;
import org.dormelix.worms.core.security.ISecurityModel;
import org.dormelix.worms.core.system.datastore.IDataStore;
import org.dormelix.worms.core.system.datastore.IToken;

/**
 * 
 * The callback handler brings the information about a action instance done to
 * the observers of this action.
 * 
 * 
 */
interface ICallbackHandler extends ICPNListener {

	/**
	 * Runs one transition instance on the consumed tokens and returns the produced ones. Executors
	 * push nothing for a null result.
	 */
	public Collection<IToken> process(IRole role, ITransition transition, long id,
			IDataStore datastore, Collection<IToken> consumedTokens,
			ISecurityModel<?> securityModel);
}
