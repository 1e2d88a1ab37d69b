package org.dormelix.worms.core.model;

/**
 * Class for a transitions that have no activity.
 * 
 */
public final class NullTransition extends AbstractTransition {

	/**
	 * Empty name. The activity is always the shared NullActivity, which creates only NullTasks.
	 */
	public NullTransition() {
		super("");
	}

	@Override
	public IActivity getActivity() {
		return NullActivity.getInstance();
	}

}
