/*
 * Combines conditions with logical OR and prints them joined as "(a) OR (b)".
 */
package org.dormelix.worms.core.model;

import java.util.Map;

/**
 * Simple OR condition.
 * 
 */
public class OrCondition extends CombinedCondition {

	public OrCondition(ICondition... conditions) {
		super(conditions);
	}

	@Override
	public boolean check(Map<String, Object> values) {
		boolean result = false;
		for (ICondition c : getConditions()) {
			// Once result is true, || skips the remaining checks. With no conditions the loop
			// never runs, so the result is false and toString gives "".
			result = result || c.check(values);
		}
		return result;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		boolean first = true;
		for (ICondition c : getConditions()) {
			if (!first) {
				builder.append(" OR ");
			}
			builder.append("(");
			builder.append(c.toString());
			builder.append(")");
			first = false;
		}
		return builder.toString();
	}

}
