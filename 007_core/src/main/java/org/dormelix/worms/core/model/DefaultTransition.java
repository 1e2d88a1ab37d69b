package org.dormelix.worms.core.model;

/**
 * A transition running the given activity when it fires.
 */
public class DefaultTransition extends AbstractTransition {

	private final IActivity activity;

	public DefaultTransition(String name, IActivity activity) {
		super(name);
		this.activity = activity;
	}

	@Override
	public IActivity getActivity() {
		return activity;
	}

}
