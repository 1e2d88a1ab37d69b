/*
 * Holds the tokens of one place in a list that is sorted again after every push, wrapped so that
 * each single list call is synchronized.
 */
package org.dormelix.worms.core.system.workflowexecutor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.dormelix.worms.core.system.datastore.IToken;

class PlaceInstanceImpl implements IPlaceInstance {

	/**
	 * Backing list; getTokens hands out an unmodifiable view of this list itself rather than of
	 * the synchronized wrapper.
	 */
	private final List<IToken> internal = new ArrayList<>();

	/**
	 * Synchronized list of tokens belonging to this place
	 * */
	private final List<IToken> tokens = java.util.Collections
			.synchronizedList(internal);

	/**
	 * Constructor
	 * 
	 */
	public PlaceInstanceImpl() {
		// nothing
	}

	@Override
	public final boolean hasTokens() {
		return !tokens.isEmpty();
	}

	@Override
	public IToken getToken(int index) {
		return tokens.get(index);
	}

	@Override
	public int tokenCount() {
		return tokens.size();
	}

	@Override
	public IToken popToken(IToken token) {
		// Removes the first equal token if present; the argument is returned whether or not
		// anything was removed.
		tokens.remove(token);
		return token;
	}

	@Override
	public IToken popToken(int pos) {
		return tokens.remove(pos);
	}

	@Override
	public void pushToken(IToken bean) {
		tokens.add(bean);
		// Sorting after each add keeps the positions used by getToken and popToken(int) in token
		// order; this requires IToken to be Comparable.
		java.util.Collections.sort(tokens);
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();

		for (int i = 0; i < tokenCount(); i++) {
			builder.append(getToken(i) + "\n");
		}

		return builder.toString();
	}

	@Override
	public Collection<IToken> getTokens() {
		return java.util.Collections.unmodifiableCollection(internal);
	}
}
