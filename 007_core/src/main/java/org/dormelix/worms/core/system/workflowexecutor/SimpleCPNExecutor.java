package org.dormelix.worms.core.system.workflowexecutor;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

import org.dormelix.worms.core.WorMSReporter;
import org.dormelix.worms.core.model.ITransition;
import org.dormelix.worms.core.model.IWorkflowModel;
import org.dormelix.worms.core.security.IRole;
import org.dormelix.worms.core.security.ISecurityModel;
import org.dormelix.worms.core.system.datastore.IDataStore;
import org.dormelix.worms.core.system.datastore.IToken;
import org.dormelix.worms.core.system.workflowengine.IDataProvider;

/**
 * A simple CPN executor which randomly executes a transition instance.
 * 
 */
public class SimpleCPNExecutor extends AbstractCPNExecutor {

	/**
	 * A random (but always using the same seed) PRNG.
	 */
	private final Random random = new Random(1L);

	/**
	 * The callback handler which is notified about new values.
	 */
	private final ICallbackHandler callback;

	/**
	 * Passed to every callback call.
	 */
	private ISecurityModel<?> securityModel;

	public SimpleCPNExecutor(IWorkflowModel model, long execID,
			IDataStore dataStore, IDataProvider provider,
			ICallbackHandler callback, ISecurityModel<?> securityModel) {
		super(model, execID, dataStore, provider, callback);
		this.callback = callback;
		this.securityModel = securityModel;
	}

	@Override
	protected boolean nextStep() {
		// check for other active Transitions will be there
		Map<ITransition, Double> activeTransitions = getFireableTransitions();
		// there is no corresponding transition
		if (activeTransitions.size() == 0) {
			// if more data may arrive
			if (hasMoreData()) {
				// Keeps the execution going although nothing fired, while more data may arrive.
				return true; // do nothing here
			}
			// ... else finish execution
			return false;
		}

		// random fireable transition
		int index = random.nextInt(activeTransitions.size());
		// Walks index + 1 entries; the fixed seed makes the choice repeatable.
		Iterator<Map.Entry<ITransition, Double>> tit =
				activeTransitions.entrySet().iterator();
		ITransition transition = null;
		for (int i = 0; i <= index; i++) {
			transition = tit.next().getKey();
		}

		// should not happen
		if (transition == null) {
			throw new IllegalStateException("This shouldn't be!");
		}

		// pop correct tokens from futureplaces
		long id = getNextExecutionID(); // doesn't need to be synchronized ...
		// No role is assigned; null is passed through.
		IRole role = null;
		Collection<IToken> tokens = popTokensFor(role, transition, id);
		// let whole net wait until this transition instance has finished
		Collection<IToken> ts = transitionCallback(role, transition, id, tokens);
		// push some tokens into the future places
		if (ts != null) {
			for (IToken token : ts) {
				// Runs on the same thread right after the callback, so the whole net waits for
				// this instance.
				pushTokenFor(role, transition, id, token);
			}
		}

		return true;
	}

	/**
	 * Callback for the higher-level system
	 * 
	 * @param role
	 * @param t
	 *            Transition
	 * @param id
	 *            id
	 * @param tokens
	 *            Collection of Consumed Tokens
	 * @return Collection of produced tokens, null if processing failed
	 */
	protected final Collection<IToken> transitionCallback(
			IRole role, ITransition t, long id, Collection<IToken> tokens) {
		// Stays null if the callback throws an Error. The Error is reported and no tokens are
		// pushed; exceptions are not caught.
		Collection<IToken> ts = null;
		try {
			ts =
					callback.process(role, t, id, getDataStore(), tokens,
							this.securityModel);
		} catch (Error error) {
			WorMSReporter.report(error);
		}

		return ts;
	}

}
