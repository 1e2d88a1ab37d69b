/*
 * Passes every operation through to a wrapped activity executor and adds blocking starts.
 * startAndWait gives the task its own semaphore, starts it, and blocks until the wrapped executor
 * reports that task finished, which removes the semaphore and releases it. The constructor
 * registers this object as a listener of the wrapped executor so those finish notifications
 * arrive.
 */
package org.dormelix.worms.core.system.workflowexecutor;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Semaphore;

import org.dormelix.worms.core.WorMSReporter;
import org.dormelix.worms.core.model.IActivity;
import org.dormelix.worms.core.model.IWFTask;
import org.dormelix.worms.core.security.IRole;
import org.dormelix.worms.core.system.datastore.IDataStore;
import org.dormelix.worms.core.system.datastore.IToken;

/**
 * Activity executor wrapping another one, which additionally allows waiting
 * until a started task has finished.
 * 
 * 
 */
public class SynchronizedActivityExecutor implements IActivityExecutor,
		IActivityListener {

	private final IActivityExecutor wrapped;

	private Map<IWFTask, Semaphore> semaphores =
			Collections.synchronizedMap(new HashMap<IWFTask, Semaphore>());

	public SynchronizedActivityExecutor(IActivityExecutor executor) {
		this.wrapped = executor;
		this.wrapped.addActivityListener(this);
	}

	@Override
	public void addActivityListener(IActivityListener l) {
		this.wrapped.addActivityListener(l);
	}

	@Override
	public void cancel(IWFTask task) {
		this.wrapped.cancel(task);
	}

	@Override
	public void removeActivityListener(IActivityListener l) {
		this.wrapped.removeActivityListener(l);
	}

	@Override
	public IWFTask create(IRole role, IActivity activity, IDataStore store,
			Collection<IToken> tokens) {
		return this.wrapped.create(role, activity, store, tokens);
	}

	@Override
	public void start(IWFTask task) {
		this.wrapped.start(task);
	}

	public void startAndWait(IWFTask task) {
		Semaphore semaphore = new Semaphore(0);
		// The semaphore is stored before starting, so a finish reported at once, even on the
		// starting thread, still finds it; with zero permits, acquire blocks until then.
		this.semaphores.put(task, semaphore);
		this.wrapped.start(task);
		try {
			// On interruption the wait ends early with the exception reported, and the semaphore
			// stays in the map until finished is called for the task.
			semaphore.acquire();
		} catch (InterruptedException e) {
			WorMSReporter.report(e);
		}
	}

	@Override
	public void finished(IWFTask task) {
		// Gives null for tasks started with plain start, which are ignored.
		Semaphore s = this.semaphores.remove(task);
		if (s != null) {
			s.release();
		}
	}

	@Override
	public void progress(IWFTask task, float progress) {
		/*
		 * do nothing
		 */
	}

	@Override
	public void progressInfo(IWFTask task, String info) {
		/*
		 * do nothing
		 */
	}

	@Override
	public void started(IWFTask task) {
		/*
		 * do nothing
		 */
	}

	public IWFTask createStartAndWait(IRole role, IActivity activity,
			IDataStore store, Collection<IToken> tokens) {
		IWFTask task = create(role, activity, store, tokens);
		startAndWait(task);

		return task;
	}
}
