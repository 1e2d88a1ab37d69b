/*
 * Models an edge from a place into a transition, carrying the token selector that picks which
 * tokens the transition consumes. Its delay is always 0 and its condition always null, so toString
 * always yields "".
 */
package org.dormelix.worms.core.model;

import java.util.Collection;

import org.dormelix.core.util.misc.Pair;
import org.dormelix.worms.core.system.datastore.IToken;

/**
 * Models an incoming edge for a transition, i.e. its start point is a place and
 * the end point is a transition.
 */
public final class IncomingEdge implements IEdge {

	/**
	 * A single shared TokenSelectorImpl serves every edge built with the two-argument constructor.
	 */
	private static final ITokenSelector DEFAULT_SELECTOR =
			new TokenSelectorImpl();

	private IPlace place;

	private ITransition transition;

	private ITokenSelector selector;

	public IncomingEdge(IPlace from, ITransition to) {
		this(from, to, DEFAULT_SELECTOR);
	}

	public IncomingEdge(IPlace from, ITransition to, ITokenSelector selector) {
		this.place = from;
		this.transition = to;
		this.selector = selector;
	}

	@Override
	public double getDelay() {
		return 0;
	}

	@Override
	public ICondition getCondition() {
		return null;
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
		return getCondition() != null ? getCondition().toString() : "";
	}

	/**
	 * Token selection and the minimum-count query are both handed to this edge's selector
	 * unchanged.
	 */
	public Collection<IToken> selectTokens(Collection<IToken> tokens) {
		return selector.selectTokens(tokens);
	}

	public Pair<Integer, Double> minTokenCount(Collection<IToken> tokens) {
		return selector.minTokenCount(tokens);
	}

	public ITokenSelector getSelector() {
		return selector;
	}

}
