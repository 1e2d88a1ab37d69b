package org.dormelix.worms.core.system.datastore;

import org.dormelix.worms.core.model.ITransition;
import org.dormelix.worms.core.security.IRole;

/**
 * The data store: creates tokens and keeps the values written on them.
 */
public interface IDataStore extends IReadOnlyDataStore {

	/**
	 * Creates a new token derived from the given parents.
	 * 
	 * @param t
	 *          the transition creating it (may be null)
	 * @param instanceId
	 *          the transition instance (-1 if none)
	 */
	IToken createToken(IRole role, ITransition t, long instanceId,
			IToken... parents);

	void putValue(IRole role, IToken token, String name, Object value);

}
