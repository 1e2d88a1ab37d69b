/*
 * Supplies a single shared activity whose every task is a NullTask that does nothing and reports
 * full progress.
 */
package org.dormelix.worms.core.model;

import java.util.List;
import java.util.Map;

/**
 * This class is a activity, that does nothing.
 * 
 */
public final class NullActivity extends AbstractActivity {

	/**
	 * The private constructor means this instance is the only one.
	 */
	private static final IActivity INSTANCE = new NullActivity();

	private NullActivity() {
		super(null, null);
	}

	public static IActivity getInstance() {
		return INSTANCE;
	}

	@Override
	protected IWFTask create(List<Map<String, Object>> input) {
		return new NullTask(this, "");
	}
	
}
