package org.dormelix.worms.core.model;

import java.util.Collection;

/**
 * Interface to model a workflow and to analyse it. The analysis is used to
 * provide information about the initial inputs and final outputs of the
 * workflow.
 */
public interface IWorkflowModel {

	/**
	 * Gets all transitions of this workflow.
	 * 
	 * @return Collection of transitions.
	 */
	Collection<ITransition> getTransitions();

	/**
	 * Gets all places of this workflow.
	 * 
	 * @return places of the workflow
	 */
	Collection<IPlace> getPlaces();

	/**
	 * Gets all incoming edges of the workflow.
	 * 
	 * @return incoming edges
	 */
	Collection<IncomingEdge> getIncomingEdges();

	/**
	 * Gets all outgoing edges of the workflow.
	 * 
	 * @return outgoing edges
	 */
	Collection<OutgoingEdge> getOutgoingEdges();

	/**
	 * Adds a workflow model listener.
	 * 
	 * @param l
	 *          the workflow model listener.
	 */
	void addWorkflowModelListener(IWorkflowModelListener l);

	/**
	 * Removes a workflow model listener.
	 * 
	 * @param l
	 *          the workflow model listener.
	 */
	void removeWorkflowModelListener(IWorkflowModelListener l);

}
