/*
 * Models an edge from a transition to a place, with a delay and a condition. Unless given, the
 * delay is 0 and the condition is an always-true BooleanCondition.
 */
package org.dormelix.worms.core.model;

/**
 * Models an outgoing edge for a transition, i.e. its start point is a
 * transition and the end point is a place.
 */
public final class OutgoingEdge implements IEdge {

	private final IPlace place;

	private final ITransition transition;

	private final double delay;

	private final ICondition condition;

	public OutgoingEdge(ITransition from, IPlace to) {
		this(from, to, 0);
	}

	public OutgoingEdge(ITransition from, IPlace to, double delay) {
		this(from, to, delay, new BooleanCondition(true));
	}

	public OutgoingEdge(ITransition from, IPlace to, double delay,
			ICondition condition) {
		this.place = to;
		this.transition = from;
		this.condition = condition;
		this.delay = delay;
		// The check runs after the fields are set, so a delay of -1.0 throws, while 0 is allowed.
		if (delay < 0) {
			throw new IllegalArgumentException("Delay can't be negative!");
		}
	}
	
	@Override
	public double getDelay() {
		return delay;
	}

	@Override
	public ICondition getCondition() {
		return condition;
	}

	@Override
	public IPlace getPlace() {
		return place;
	}

	@Override
	public ITransition getTransition() {
		return transition;
	}

	@Override
	public String toString() {
		// A condition passed as null yields "", otherwise the condition's own text.
		return getCondition() != null ? getCondition().toString() : "";
	}

}
