package org.dormelix.worms.core.system.datastore;

import java.util.NoSuchElementException;

import org.dormelix.worms.core.model.IInput;
import org.dormelix.worms.core.security.IRole;

/**
 * Read access to the data store ("blackboard").
 */
public interface IReadOnlyDataStore {

	/**
	 * Looks the value up on the token, then on its ancestors, nearest first.
	 * 
	 * @return the value, or the input's default value if absent and optional
	 * @throws NoSuchElementException
	 *           if the value is absent and not optional
	 */
	Object getValue(IRole role, IInput input, IToken token, String name);

	/**
	 * @return whether the token or one of its ancestors holds a value of that name
	 */
	boolean containsValue(IRole role, IInput input, IToken token, String name);

}
