package org.dormelix.worms.core.system.workflowengine;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.dormelix.core.util.misc.Pair;
import org.dormelix.worms.core.model.IPlace;
import org.dormelix.worms.core.model.IWorkflowModel;
import org.dormelix.worms.core.security.RoleSecurityModel;
import org.dormelix.worms.core.system.datastore.IDataStore;
import org.dormelix.worms.core.system.datastore.IReadOnlyDataStore;
import org.dormelix.worms.core.system.datastore.IToken;
import org.dormelix.worms.core.system.workflowexecutor.IWorkflowExecutor;
import org.dormelix.worms.core.system.workflowexecutor.WorkflowExecutorImpl;

/**
 * Starts workflows: a model is scheduled (getting an id and an executor), then started with a
 * data provider and a data store, and runs to its end.
 */
public final class WorkflowEngine {

	/**
	 * Shared by all models. The first id is 1, and ids are not reused while the class is loaded.
	 */
	private static final AtomicLong IDS = new AtomicLong();

	/**
	 * Holds only executions that are scheduled and not yet done; start removes its entry whether
	 * it returns or throws.
	 */
	private static final Map<Long, IWorkflowExecutor> EXECUTORS = new ConcurrentHashMap<>();

	private WorkflowEngine() {
	}

	/**
	 * @return the id of the new execution; its executor can take listeners before the start
	 */
	public static long scheduleWorkflow(IWorkflowModel model) {
		long id = IDS.incrementAndGet();
		EXECUTORS.put(id, new WorkflowExecutorImpl(model, id));
		return id;
	}

	/**
	 * Null if the id was never scheduled or its start has already returned or thrown.
	 */
	public static IWorkflowExecutor getWorkflowExecutorFor(long id) {
		return EXECUTORS.get(id);
	}

	/**
	 * Runs the scheduled workflow to its end.
	 * 
	 * @return the tokens left in the places, and the store to read their values from
	 */
	public static Pair<Map<IPlace, Collection<IToken>>, IReadOnlyDataStore> start(
			long id, IDataProvider provider, IDataStore store) {
		IWorkflowExecutor executor = EXECUTORS.get(id);
		if (executor == null) {
			throw new IllegalArgumentException("No workflow scheduled as " + id);
		}
		try {
			executor.start(id, store, provider, new RoleSecurityModel());
			// LinkedHashMap keeps the model's place order. Places without tokens are left out, so
			// an empty map means no token was left.
			Map<IPlace, Collection<IToken>> result = new LinkedHashMap<>();
			for (IPlace p : executor.getWorkflowModel().getPlaces()) {
				Collection<IToken> tokens = executor.getTokens(p);
				if (!tokens.isEmpty()) {
					result.put(p, tokens);
				}
			}
			return new Pair<Map<IPlace, Collection<IToken>>, IReadOnlyDataStore>(
					result, store);
		} finally {
			// Because the entry goes even on failure, an id can be started once; a second start
			// throws IllegalArgumentException.
			EXECUTORS.remove(id);
		}
	}

}
