package org.dormelix.worms.core.system.workflowexecutor;

import java.util.Collection;

import org.dormelix.worms.core.model.IPlace;
import org.dormelix.worms.core.model.IWorkflowModel;
import org.dormelix.worms.core.security.ISecurityModel;
import org.dormelix.worms.core.system.datastore.IDataStore;
import org.dormelix.worms.core.system.datastore.IToken;
import org.dormelix.worms.core.system.workflowengine.IDataProvider;

/**
 * A workflowexecutor executes a workflowmodel. The workflowexecutor may execute
 * a sequential net, a petri net, a colored petri net, or a extended colored
 * petri net
 * 
 * 
 */
public interface IWorkflowExecutor {

	/**
	 * Get workflowmodel
	 * 
	 * @return Workflowmodel
	 */
	public IWorkflowModel getWorkflowModel();

	/**
	 * Return if the executor is already running
	 * 
	 * @return true if running
	 */
	public boolean isRunning();

	/**
	 * Return if executor is paused
	 * 
	 * @return true if paused
	 */
	public boolean isPaused();

	/**
	 * Test if workflow ist finished
	 * 
	 * @return true if finished
	 */
	public boolean isFinished();

	/**
	 * Returns the tokens of a given place.
	 * 
	 * @param p
	 *            place
	 * @return tokens of place
	 */
	public Collection<IToken> getTokens(IPlace p);

	/**
	 * 
	 * Return if executor is canceled
	 * 
	 * @return true if canceled
	 */
	public boolean isCanceled();

	/**
	 * Start the execution of a workflowmodel
	 * 
	 * @param execID
	 *            Id of the next execution
	 * @param dataStore
	 *            Datastore interface
	 * @param provider
	 *            Dataprovider interface
	 * @param securityModel
	 */
	public void start(long execID, IDataStore dataStore,
			IDataProvider provider, ISecurityModel<?> securityModel);

	/**
	 * Cancel an execution
	 */
	public void cancel();

	/**
	 * Add a listener
	 * 
	 * @param listener
	 *            to be added
	 */
	public void addWorkflowExecutorListener(IWorkflowExecutorListener listener);

	/**
	 * Remove a listener
	 * 
	 * @param listener
	 *            to be removed
	 */
	public void removeWorkflowExecutorListener(
			IWorkflowExecutorListener listener);

}
