package org.dormelix.worms.core.system.datastore;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

import org.dormelix.worms.core.model.IInput;
import org.dormelix.worms.core.model.ITransition;
import org.dormelix.worms.core.security.IRole;

/**
 * Data store in memory. Each token keeps its own values and its parents; a value is looked up on
 * the token, then on its parents, nearest (and at equal distance newest) first.
 */
public class MemoryDataStore implements IDataStore {

	/**
	 * Starts at zero and is incremented before use, so the first token is 1; tokens compare by
	 * this number.
	 */
	private final AtomicLong counter = new AtomicLong();

	private static final class Token implements IToken {

		private final long seq;

		private final Token[] parents;

		private final Map<String, Object> values = new HashMap<>();

		Token(long seq, Token[] parents) {
			this.seq = seq;
			this.parents = parents;
		}

		@Override
		public double getTime() {
			// The sequence number serves as creation time, so later tokens compare greater; values
			// past 2^53 lose precision as doubles.
			return seq;
		}

		@Override
		public int compareTo(IToken o) {
			return Double.compare(getTime(), o.getTime());
		}

		@Override
		public String toString() {
			return "Token " + seq;
		}
	}

	@Override
	public IToken createToken(IRole role, ITransition t, long instanceId,
			IToken... parents) {
		// Parents that are not tokens of this class are rejected before anything is created.
		Token[] ps = new Token[parents.length];
		for (int i = 0; i < ps.length; i++) {
			ps[i] = token(parents[i]);
		}
		// newest parent first, so it wins over older ones at the same distance
		Arrays.sort(ps, Collections.reverseOrder());
		return new Token(counter.incrementAndGet(), ps);
	}

	@Override
	public void putValue(IRole role, IToken token, String name, Object value) {
		Token t = token(token);
		// Writers and readers lock the same map, as find does, so lookups never see it mid-change.
		synchronized (t.values) {
			t.values.put(name, value);
		}
	}

	@Override
	public Object getValue(IRole role, IInput input, IToken token, String name) {
		// A stored null counts as present and is returned instead of the default.
		Token t = find(token(token), name);
		if (t != null) {
			synchronized (t.values) {
				return t.values.get(name);
			}
		}
		// The default is used only when no token in the lineage holds the name and the input says
		// it is optional.
		if (input != null && input.isOptional(name)) {
			return input.getDefaultValue(name);
		}
		throw new NoSuchElementException(name);
	}

	@Override
	public boolean containsValue(IRole role, IInput input, IToken token,
			String name) {
		return find(token(token), name) != null;
	}

	/** Breadth-first search of the lineage for the nearest token holding the name. */
	private static Token find(Token start, String name) {
		Deque<Token> queue = new ArrayDeque<>();
		// Identity set: an ancestor reached along several paths is searched only once, which also
		// ends the loop on shared lineages.
		Set<Token> seen = Collections.newSetFromMap(new IdentityHashMap<Token, Boolean>());
		queue.add(start);
		seen.add(start);
		while (!queue.isEmpty()) {
			Token t = queue.poll();
			synchronized (t.values) {
				if (t.values.containsKey(name)) {
					return t;
				}
			}
			// Parents were sorted newest first, so at equal distance the newer parent's value
			// wins.
			for (Token p : t.parents) {
				if (seen.add(p)) {
					queue.add(p);
				}
			}
		}
		return null;
	}

	private static Token token(IToken t) {
		// Null fails here too, with IllegalArgumentException.
		if (!(t instanceof Token)) {
			throw new IllegalArgumentException(t + " is not a token of this store");
		}
		return (Token) t;
	}

}
