package org.dormelix.worms.core.model;

import java.util.Map;

/**
 * Interface to model conditions that can be checked at runtime.
 */
public interface ICondition extends IInput {

	/**
	 * Check the condition.
	 * 
	 * @param values
	 *          A map with entries that were defined by the outputs of previous
	 *          activity.
	 * @return {@code true} if the condition is true, {@code false} otherwise
	 */
	boolean check(Map<String, Object> values);

}
