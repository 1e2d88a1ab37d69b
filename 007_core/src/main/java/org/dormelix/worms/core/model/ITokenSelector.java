package org.dormelix.worms.core.model;

import java.util.Collection;

import org.dormelix.core.util.misc.Pair;
import org.dormelix.worms.core.system.datastore.IToken;

/**
 * Interface to models the interface for token selectors.
 */
public interface ITokenSelector {

	/**
	 * Selects tokens from the list of available tokens.
	 * 
	 * @param tokens
	 *          the available tokens
	 * @return The selected tokens.
	 */
	Collection<IToken> selectTokens(Collection<IToken> tokens);

	/**
	 * Min token count.
	 * 
	 * @param tokens
	 *          the tokens
	 * @return A pair containing the minimum number of tokens needed by this
	 *          selector and an associated token time.
	 */
	Pair<Integer, Double> minTokenCount(Collection<IToken> tokens);

}
