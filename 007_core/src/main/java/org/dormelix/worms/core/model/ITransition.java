package org.dormelix.worms.core.model;

import java.util.Set;

import org.dormelix.worms.core.security.IRole;

/**
 * Interface to model the transitions of a workflow.
 */
public interface ITransition extends INode {
	
	/**
	 * Gets the assigned activity.
	 * 
	 * @return An activity.
	 */
	IActivity getActivity();
	
	/**
	 * Gets the error handler.
	 * 
	 * @return the error handler
	 */
	IErrorHandler getErrorHandler();
	
	/**
	 * Gets the roles.
	 * 
	 * @return the roles
	 */
	Set<IRole> getRoles();

}
