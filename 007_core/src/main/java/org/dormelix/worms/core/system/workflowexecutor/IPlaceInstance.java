package org.dormelix.worms.core.system.workflowexecutor;

import java.util.Collection;

import org.dormelix.worms.core.system.datastore.IToken;

/**
 * 
 * Instance of a place with its tokens
 * 
 * 
 */
interface IPlaceInstance {

	/**
	 * True while at least one token is held.
	 */
	public boolean hasTokens();

	/**
	 * Index into the token list, which PlaceInstanceImpl keeps sorted.
	 */
	public IToken getToken(int pos);

	public int tokenCount();

	/**
	 * Removes the given token.
	 */
	public IToken popToken(IToken token);

	/**
	 * Pops a token
	 * 
	 * @param pos
	 *            Position
	 * @return Token
	 */
	public IToken popToken(int pos);

	/**
	 * Add a token
	 * 
	 * @param bean
	 *            Token
	 */
	public void pushToken(IToken bean);

	/**
	 * Return all Tokens
	 * 
	 * @return All Tokens
	 */
	public Collection<IToken> getTokens();

}
