package org.dormelix.worms.core.system.workflowengine;

import org.dormelix.worms.core.model.IPlace;
import org.dormelix.worms.core.security.IRole;
import org.dormelix.worms.core.system.datastore.IToken;

/**
 * Hears the tokens a data provider offers to a running workflow.
 */
public interface IDataProviderListener {

	/**
	 * A token is available in the given place.
	 */
	void tokenAvailable(IRole role, IPlace place, IToken token);

	/**
	 * The provider will offer no more tokens.
	 */
	void dataFinished();

}
