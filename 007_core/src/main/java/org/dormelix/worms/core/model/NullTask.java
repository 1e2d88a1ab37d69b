package org.dormelix.worms.core.model;

/**
 * This class is task, that does nothing.
 * 
 */
class NullTask extends AbstractWFTask {

	public NullTask(IActivity parent, String name) {
		super(parent, name);
	}

	@Override
	public void cancel() {
		// do nothing
	}

	@Override
	public boolean isCanceled() {
		return false;
	}

	/**
	 * Reports full progress immediately, because internalRun does nothing.
	 */
	@Override
	public float getProgress() {
		return 1;
	}

	@Override
	public String getTaskInfo() {
		return null;
	}

	@Override
	protected void internalRun() {
		// do nothing
	}

	/**
	 * There are no results, so every lookup returns null, whatever the index or signal.
	 */
	@Override
	public <E> E getOutputValue(int i, String signal, Class<E> type) {
		return null;
	}

}
