package org.dormelix.worms.core.model;

/**
 * Base of conditions: all their inputs are required.
 */
public abstract class AbstractCondition implements ICondition {

	@Override
	public boolean isOptional(String key) {
		// No defaults, so every input a condition reads must be present.
		return false;
	}

	@Override
	public Object getDefaultValue(String key) {
		return null;
	}

}
