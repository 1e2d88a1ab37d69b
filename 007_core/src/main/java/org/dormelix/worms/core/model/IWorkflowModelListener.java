package org.dormelix.worms.core.model;

/**
 * Listener interface for getting changes on the model.
 * 
 */
public interface IWorkflowModelListener {

	/**
	 * This notification is fired as soon as a update process is started. It is
	 * guaranteed that every beginUpdate notification is also followed by a
	 * endUpdate notification, even in case of an exception in the update
	 * process. You should not access the model in this notification.
	 * 
	 * @param wfModel
	 *          the workflow model
	 */
	void beginUpdate(IWorkflowModel wfModel);

	/**
	 * This notification is fired at the end of the update process. It will be
	 * fired even on exceptions, so you should handle this case.
	 * 
	 * @param wfModel
	 *          the workflow model
	 */
	void endUpdate(IWorkflowModel wfModel);

	/**
	 * Transition removed
	 * 
	 * @param wfModel
	 *          the workflow model
	 * @param transition
	 *          the transition
	 */
	void transitionRemoved(IWorkflowModel wfModel, ITransition transition);

	/**
	 * Transition added
	 * 
	 * @param wfModel
	 *          the workflow model
	 * @param transition
	 *          the transition
	 */
	void transitionAdded(IWorkflowModel wfModel, ITransition transition);

	/**
	 * Incoming-edge removed
	 * 
	 * @param wfModel
	 *          the workflow model
	 * @param edge
	 *          the edge
	 */
	void incomingEdgeRemoved(IWorkflowModel wfModel, IncomingEdge edge);

	/**
	 * Incoming-edge added
	 * 
	 * @param wfModel
	 *          the workflow model
	 * @param edge
	 *          the edge
	 */
	void incomingEdgeAdded(IWorkflowModel wfModel, IncomingEdge edge);

	/**
	 * Outgoing-edge added
	 * 
	 * @param wfModel
	 *          the workflow model
	 * @param edge
	 *          the edge
	 */
	void outgoingEdgeAdded(IWorkflowModel wfModel, OutgoingEdge edge);

	/**
	 * Outgoing-edge removed
	 * 
	 * @param wfModel
	 *          the workflow model
	 * @param edge
	 *          the edge
	 */
	void outgoingEdgeRemoved(IWorkflowModel wfModel, OutgoingEdge edge);

	/**
	 * Place removed
	 * 
	 * @param wfModel
	 *          the workflow model
	 * @param place
	 *          the place
	 */
	void placeRemoved(IWorkflowModel wfModel, IPlace place);

	/**
	 * Place added
	 * 
	 * @param wfModel
	 *          the workflow model
	 * @param place
	 *          the place
	 */
	void placeAdded(IWorkflowModel wfModel, IPlace place);

}
