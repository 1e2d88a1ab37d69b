package org.dormelix.worms.core.model;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.dormelix.worms.core.IProgressListener;
import org.dormelix.worms.core.WorMSReporter;
import org.dormelix.worms.core.system.workflowexecutor.ThrowableIError;

/**
 * Base of tasks: runs {@link #internalRun()}, turns whatever it throws into the task's error and
 * tells the progress listeners when it is done. A task has one data set unless it says otherwise.
 */
public abstract class AbstractWFTask implements IWFTask {

	private final IActivity parent;

	private final String name;

	private volatile boolean finished = false;

	private volatile IError error = null;

	/**
	 * Copy-on-write lets listeners remove themselves while being notified.
	 */
	private final List<IProgressListener> listeners = new CopyOnWriteArrayList<>();

	public AbstractWFTask(IActivity parent, String name) {
		this.parent = parent;
		// Null becomes "", so getName never returns null.
		this.name = name == null ? "" : name;
	}

	@Override
	public void run() {
		// Throwable is caught, so Errors also end up as the task's error instead of escaping the
		// worker thread.
		try {
			internalRun();
		} catch (Throwable t) {
			WorMSReporter.report(t);
			// The error is stored before finished is set, so anyone who sees isFinished true also
			// sees isError.
			fireError(new ThrowableIError(t));
		} finally {
			// Set before listeners run, so they see the task as finished and get its final
			// progress.
			finished = true;
			for (IProgressListener l : listeners) {
				l.progress(this, getProgress());
			}
		}
	}

	/** Does the task's work. */
	protected abstract void internalRun();

	/** Puts the task into error state. */
	protected void fireError(IError e) {
		error = e;
	}

	@Override
	public boolean isError() {
		return error != null;
	}

	@Override
	public IError getError() {
		return error;
	}

	@Override
	public boolean isFinished() {
		return finished;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public IActivity getActivity() {
		return parent;
	}

	@Override
	public int getDataSetCount() {
		return 1;
	}

	@Override
	public void addProgressListener(IProgressListener l) {
		listeners.add(l);
	}

	@Override
	public void removeProgressListener(IProgressListener l) {
		listeners.remove(l);
	}

}
