/*
 * A BooleanCondition fixed to false, printing as " > null".
 */
package org.dormelix.worms.core.model;

public final class RejectCondition extends BooleanCondition {

	public RejectCondition() {
		super(false);
	}
	
	@Override
	public String toString() {
		return " > null";
	};
	
}
