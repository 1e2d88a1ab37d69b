package org.dormelix.worms.core.system.workflowexecutor;

import org.dormelix.worms.core.model.IWFTask;

/**
 * An activity listener listens to a specific activity and gets notified of
 * progress done
 * 
 * 
 */
public interface IActivityListener {

	/**
	 * Task has begun.
	 */
	public void started(IWFTask task);

	/**
	 * Task is done; SynchronizedActivityExecutor relies on this call to release waiters.
	 */
	public void finished(IWFTask task);

	public void progress(IWFTask task, float progress);

	public void progressInfo(IWFTask task, String info);

}
