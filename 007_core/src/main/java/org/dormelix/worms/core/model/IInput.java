package org.dormelix.worms.core.model;

import java.util.Map;

/**
 * Common interface for activities and conditions.
 * 
 */
public interface IInput {

	/**
	 * Gets a mapping defining which inputs the activity needs. The linked values
	 * define the types.
	 * 
	 * @return The input of the activity
	 */
	Map<String, Class<?>> getInput();
	

	/**
	 * Checks if an input is optional
	 * 
	 * @param key
	 *          the input to check
	 * @return true if the input is optional, false otherwise
	 */
	boolean isOptional(String key);

	/**
	 * Gets the default value for an input.
	 * 
	 * @param key
	 *          the input value
	 * @return the default value
	 */
	Object getDefaultValue(String key);

}
