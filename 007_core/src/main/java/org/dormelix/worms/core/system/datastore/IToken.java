package org.dormelix.worms.core.system.datastore;

/**
 * A handle on a data set in the data store. Tokens are ordered: the smallest is used first.
 */
public interface IToken extends Comparable<IToken> {

	/**
	 * @return the token's time: its creation stamp in a store, or the net time it is available at
	 *         in a place
	 */
	double getTime();

}
