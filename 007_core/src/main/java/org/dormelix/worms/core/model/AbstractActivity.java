package org.dormelix.worms.core.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

import org.dormelix.worms.core.security.IRole;
import org.dormelix.worms.core.system.datastore.IDataStore;
import org.dormelix.worms.core.system.datastore.IToken;

/**
 * Base of activities: keeps the declared inputs (required, or optional with a default) and
 * outputs, and reads the inputs of the consumed tokens from the data store.
 */
public abstract class AbstractActivity implements IActivity {

	/**
	 * Insertion order is kept, so copies list inputs in the order they were declared.
	 */
	private final Map<String, Class<?>> input = new LinkedHashMap<>();

	private final Map<String, Class<?>> output = new LinkedHashMap<>();

	/** Optional inputs and their default values. */
	private final Map<String, Object> defaults = new HashMap<>();

	public AbstractActivity() {
	}

	public AbstractActivity(Map<String, Class<?>> input,
			Map<String, Class<?>> output) {
		// Null means no inputs; setOutput treats a null output map the same way.
		if (input != null) {
			this.input.putAll(input);
		}
		setOutput(output);
	}

	@Override
	public synchronized Map<String, Class<?>> getInput() {
		return Collections.unmodifiableMap(new LinkedHashMap<>(input));
	}

	@Override
	public synchronized Map<String, Class<?>> getOutput() {
		return Collections.unmodifiableMap(new LinkedHashMap<>(output));
	}

	public synchronized void setOutput(Map<String, Class<?>> output) {
		this.output.clear();
		if (output != null) {
			this.output.putAll(output);
		}
	}

	public synchronized void addOutput(String name, Class<?> type) {
		output.put(name, type);
	}

	/** Adds a required input. */
	public synchronized void addInput(String name, Class<?> type) {
		input.put(name, type);
		// Redeclaring an optional input this way makes it required again.
		defaults.remove(name);
	}

	/** Adds an optional input, taking the default value when absent. */
	public synchronized void addInput(String name, Class<?> type,
			Object defaultValue) {
		input.put(name, type);
		defaults.put(name, defaultValue);
	}

	@Override
	public synchronized boolean isOptional(String key) {
		return defaults.containsKey(key);
	}

	@Override
	public synchronized Object getDefaultValue(String key) {
		return defaults.get(key);
	}

	/**
	 * Reads, for each token, the inputs found in its lineage and creates the task from them.
	 * 
	 * @throws NoSuchElementException
	 *           if a required input is found on none of the tokens
	 */
	@Override
	public IWFTask create(IRole role, IDataStore ds, Collection<IToken> tokens) {
		// A snapshot of the names, so inputs added concurrently are not read for this task.
		Set<String> names = getInput().keySet();
		List<Map<String, Object>> values = new ArrayList<>();
		Set<String> found = new HashSet<>();
		for (IToken token : tokens) {
			// One map per token in the collection's order; a token holding none of the inputs
			// still adds an empty map.
			Map<String, Object> m = new HashMap<>();
			for (String name : names) {
				if (ds.containsValue(role, this, token, name)) {
					m.put(name, ds.getValue(role, this, token, name));
					// An input counts as found if any token holds it; it need not be on every
					// token.
					found.add(name);
				}
			}
			values.add(m);
		}
		for (String name : names) {
			// Missing optional inputs pass here and get their default later in getValueForInput.
			if (!found.contains(name) && !isOptional(name)) {
				throw new NoSuchElementException("Input " + name + " of " + this
						+ " is missing");
			}
		}
		return create(values);
	}

	/**
	 * @return the value of the input in the first data set holding it, else its default value
	 */
	@SuppressWarnings("unchecked")
	protected <T> T getValueForInput(String name, List<Map<String, Object>> input) {
		// Earlier tokens win: the first map holding the name is used, even if its value is null.
		for (Map<String, Object> m : input) {
			if (m.containsKey(name)) {
				// Unchecked; a wrong T fails with ClassCastException at the caller's assignment.
				return (T) m.get(name);
			}
		}
		return (T) getDefaultValue(name);
	}

	/**
	 * Creates the task from the input values, one map per consumed token.
	 */
	protected abstract IWFTask create(List<Map<String, Object>> input);

}
