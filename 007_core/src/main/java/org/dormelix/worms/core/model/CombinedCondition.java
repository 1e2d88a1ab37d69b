/*
 * Base of conditions built from sub-conditions, whose inputs are merged into one map; how their
 * answers combine is left to subclasses.
 */
package org.dormelix.worms.core.model;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A condition made of other conditions; its inputs are theirs.
 */
public abstract class CombinedCondition extends AbstractCondition {

	private final List<ICondition> conditions;

	public CombinedCondition(ICondition... conditions) {
		// Cloning keeps later changes to the caller's array out of this list, and the list has a
		// fixed size.
		this.conditions = Arrays.asList(conditions.clone());
	}

	public List<ICondition> getConditions() {
		return conditions;
	}

	@Override
	public Map<String, Class<?>> getInput() {
		Map<String, Class<?>> input = new HashMap<>();
		for (ICondition c : conditions) {
			// When two conditions declare the same name, the later one's type wins.
			input.putAll(c.getInput());
		}
		return input;
	}

}
