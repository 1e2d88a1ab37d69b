/*
 * Default token selector: it sorts a copy of the tokens by their natural order and uses only the
 * first.
 */
package org.dormelix.worms.core.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.dormelix.core.util.misc.Pair;
import org.dormelix.worms.core.system.datastore.IToken;

/**
 * Standard selector implementation. Returns the first token of the sorted
 * collection.
 */
final class TokenSelectorImpl implements ITokenSelector {

	@Override
	public Collection<IToken> selectTokens(Collection<IToken> tokens) {
		// Sorting a copy leaves the caller's collection untouched; an empty collection makes
		// get(0) throw IndexOutOfBoundsException.
		List<IToken> ts = new ArrayList<>(tokens);
		Collections.sort(ts);
		return Arrays.asList(ts.get(0));
	}

	@Override
	public Pair<Integer, Double> minTokenCount(Collection<IToken> tokens) {
		List<IToken> ts = new ArrayList<>(tokens);
		Collections.sort(ts);
		// The count is always 1, paired with the earliest token's time as a double.
		return new Pair<>(1, (double) ts.get(0).getTime());
	}

}
