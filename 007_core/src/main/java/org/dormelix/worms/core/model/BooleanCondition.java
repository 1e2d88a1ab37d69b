/*
 * A condition that ignores the values it is given and answers the constant passed at construction;
 * it declares no inputs.
 */
package org.dormelix.worms.core.model;

import java.util.Collections;
import java.util.Map;

/**
 * A condition with a fixed answer.
 */
public class BooleanCondition extends AbstractCondition {

	private final boolean value;

	public BooleanCondition(boolean value) {
		this.value = value;
	}

	@Override
	public boolean check(Map<String, Object> values) {
		return value;
	}

	@Override
	public Map<String, Class<?>> getInput() {
		return Collections.emptyMap();
	}

	@Override
	public String toString() {
		return String.valueOf(value);
	}

}
