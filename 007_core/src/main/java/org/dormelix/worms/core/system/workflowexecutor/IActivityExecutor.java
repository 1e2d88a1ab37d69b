/*
 * Declares how activity tasks are handled: a task is built from a role, an activity, a data store
 * and its consumed tokens, and is then started or cancelled, while listeners follow its progress.
 */
package org.dormelix.worms.core.system.workflowexecutor;

import java.util.Collection;

import org.dormelix.worms.core.model.IActivity;
import org.dormelix.worms.core.model.IWFTask;
import org.dormelix.worms.core.security.IRole;
import org.dormelix.worms.core.system.datastore.IDataStore;
import org.dormelix.worms.core.system.datastore.IToken;

/**
 * An activity executor creates, starts and cancels activity tasks.
 * 
 * 
 */
public interface IActivityExecutor {

	public void addActivityListener(IActivityListener l);

	public void removeActivityListener(IActivityListener l);

	/**
	 * Creating is separate from starting, so a caller can set up waiting on the returned task
	 * before it runs.
	 */
	public IWFTask create(IRole role, IActivity activity, IDataStore store,
			Collection<IToken> tokens);

	public void start(IWFTask task);

	public void cancel(IWFTask task);
}
