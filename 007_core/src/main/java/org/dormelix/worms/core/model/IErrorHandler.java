package org.dormelix.worms.core.model;

/**
 * Interface which defines the usage of an error handling component for 
 * transitions.
 */
public interface IErrorHandler {
	
	/**
	 * Handles an error.
	 * 
	 * @param di
	 *          timestep error occurred
	 * @param e
	 *          error to handle
	 */
	void handleError(long di, IError e);

}
