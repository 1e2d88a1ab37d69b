/*
 * Negates another condition, taking that condition's inputs as its own and printing as "NOT
 * (...)".
 */
package org.dormelix.worms.core.model;

import java.util.Map;

/**
 * Simple NOT condition.
 * 
 */
public class NotCondition extends AbstractCondition {

	private ICondition condition;

	public NotCondition(ICondition condition) {
		super();
		// A null inner condition is refused here, so check, getInput and toString can always call
		// it.
		if (condition == null) {
			throw new IllegalArgumentException("condition can't be null");
		}
		this.condition = condition;
	}

	@Override
	public boolean check(Map<String, Object> values) {
		return !condition.check(values);
	}

	@Override
	public Map<String, Class<?>> getInput() {
		return condition.getInput();
	}

	@Override
	public String toString() {
		return "NOT (" + condition.toString() + ")";
	}

}
