package org.dormelix.worms.core.model;

/**
 * This class wraps an error.
 * 
 */
public interface IError {

	/**
	 * Returns the error message; getDescription holds the separate description.
	 */
	String getMessage();
	
	String getDescription();

}
