/*
 * One shared instance creates tasks through their activity and runs them on the caller's thread.
 * It tells the registered listeners when a task starts. Whether the run returns or throws, it then
 * reports the task's final progress and its end.
 */
package org.dormelix.worms.core.system.workflowexecutor;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.dormelix.worms.core.model.IActivity;
import org.dormelix.worms.core.model.IWFTask;
import org.dormelix.worms.core.security.IRole;
import org.dormelix.worms.core.system.datastore.IDataStore;
import org.dormelix.worms.core.system.datastore.IToken;

/**
 * Runs tasks on the calling thread: {@link #start(IWFTask)} returns when the task is done.
 */
public final class ActivityExecutorImpl implements IActivityExecutor {

	private static final ActivityExecutorImpl INSTANCE = new ActivityExecutorImpl();

	private final List<IActivityListener> listeners = new CopyOnWriteArrayList<>();

	private ActivityExecutorImpl() {
	}

	public static IActivityExecutor getInstance() {
		return INSTANCE;
	}

	@Override
	public void addActivityListener(IActivityListener l) {
		listeners.add(l);
	}

	@Override
	public void removeActivityListener(IActivityListener l) {
		listeners.remove(l);
	}

	@Override
	public IWFTask create(IRole role, IActivity activity, IDataStore store,
			Collection<IToken> tokens) {
		return activity.create(role, store, tokens);
	}

	@Override
	public void start(IWFTask task) {
		// Listeners hear of the start before run is entered, so a listener can rely on started
		// preceding progress and finished.
		for (IActivityListener l : listeners) {
			l.started(task);
		}
		try {
			task.run();
		} finally {
			// Each listener gets progress and then finished before the next listener is told.
			// Because this sits in finally, it happens even when run throws, and the exception
			// still propagates afterwards.
			for (IActivityListener l : listeners) {
				l.progress(task, task.getProgress());
				l.finished(task);
			}
		}
	}

	@Override
	public void cancel(IWFTask task) {
		// Only the task is told; listeners get no event from this call.
		task.cancel();
	}

}
