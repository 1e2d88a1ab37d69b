package org.dormelix.worms.core.system.workflowexecutor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.Semaphore;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.dormelix.worms.core.WorMSReporter;
import org.dormelix.worms.core.model.ITransition;
import org.dormelix.worms.core.model.IWorkflowModel;
import org.dormelix.worms.core.security.IRole;
import org.dormelix.worms.core.security.ISecurityModel;
import org.dormelix.worms.core.system.datastore.IDataStore;
import org.dormelix.worms.core.system.datastore.IToken;
import org.dormelix.worms.core.system.workflowengine.IDataProvider;

/**
 * A concurrent CPN executor which executes transition instances using multiple
 * threads.
 * 
 */
public class ConcurrentCPNExecutor extends AbstractCPNExecutor {

	/**
	 * Base size of threadpool
	 */
	public static final int POOL_SIZE = Math.max(1, Runtime.getRuntime()
			.availableProcessors() - 1);

	/**
	 * PRNG
	 */
	private final Random random = new Random(1L);

	/**
	 * Lock allowing a single "thread" to look for the next transition.
	 */
	private final Lock nextStepLock = new ReentrantLock();

	/**
	 * Callback class
	 */
	private final ICallbackHandler callback;

	/**
	 * Running transition instances mapped to their earliest finishing net time
	 */
	private final Map<Runnable, Double> netTimeStack = Collections
			.synchronizedMap(new HashMap<Runnable, Double>());

	/**
	 * Whether we're currently idle
	 */
	private boolean idle;

	/**
	 * Security model handed to every callback.process call of a transition instance run by this
	 * executor.
	 */
	private ISecurityModel<?> securityModel;

	/**
	 * A standard thread pool, naming threads by {@link NamedThreadPolicy}
	 */
	private static final ExecutorService THREAD_POOL =
			new ThreadPoolExecutor(POOL_SIZE, POOL_SIZE,
					60L, TimeUnit.MINUTES,// live for a long time
					new SynchronousQueue<Runnable>(),//dispatch immediately
					new NamedThreadPolicy("Concurrent-CPN-Thread"),//name
					new RejectedExecutionHandler() {
						// With a SynchronousQueue a task is rejected whenever all POOL_SIZE
						// threads are busy. The instance then runs on the submitting executor
						// thread, which blocks until it finishes.
						@Override
						public void rejectedExecution(Runnable r,
								ThreadPoolExecutor executor) {
							//no Thread available, let the current thread execute
							r.run();
						}
					});

	/**
	 * The callback is kept here as well, because ExecuteRunnable calls it directly on pool
	 * threads.
	 */
	public ConcurrentCPNExecutor(IWorkflowModel model, long execID,
			IDataStore dataStore, IDataProvider provider,
			ICallbackHandler callback, ISecurityModel<?> securityModel) {
		super(model, execID, dataStore, provider, callback);
		this.callback = callback;
		this.securityModel = securityModel;
	}

	/**
	 * Used for waiting until one of the transitions finished to resume
	 * execution.
	 */
	private final Semaphore semaphore = new Semaphore(0);

	/**
	 * Main loop. Each step runs under nextStepLock and the update lock. When a step reports idle,
	 * the loop sleeps on the semaphore until data arrives or an instance finishes.
	 */
	@Override
	public void run() {
		boolean con = true;

		getModel().addWorkflowModelListener(this);
		init();

		getDataProvider().addDataProviderListener(this);
		getDataProvider().open(getId());

		while (con) {
			try {
				nextStepLock.lock();// forbid other thread to call next step,
									// but don't forbid them to "exit"

				Lock updateLock = getUpdateLock();
				try {// lock everything, else an exception might be thrown
						// while other threads are pushing tokens
					updateLock.lock();

					con = nextStep();
				} finally {
					updateLock.unlock();// unlock, so other threads may push
										// tokens
				}
			} finally {
				nextStepLock.unlock();// free for other threads
				if (con && idle) {
					// e.g. waiting for external data, or a transition can be
					// fired again but not yet, because another transition
					// hasn't finished yet
					// ... so wait until some more data arrives OR a transition
					// finishes
					try {
						// Takes all permits gathered so far in one call, or blocks for one if
						// there are none. Three instances finishing during a step leave 3 permits,
						// which are taken at once. An interrupt is ignored and the loop continues.
						int permits = this.semaphore.availablePermits();
						this.semaphore.acquire(permits == 0 ? 1 : permits);
					} catch (InterruptedException e) {
					}
				}
			}
		}
		// Listeners are removed in the reverse order of registration.
		getDataProvider().close(getId());
		getDataProvider().removeDataProviderListener(this);
		getModel().removeWorkflowModelListener(this);
	}

	/**
	 * Executes a single step.
	 * 
	 * @return if further execution should take place. false if net stalled.
	 */
	@Override
	protected boolean nextStep() {
		// Reset every step; only the two idle branches below set it again.
		idle = false;

		// check for other active transitions and "wait" for them, when there
		// won't be a transition enabled
		// and no transitions need to finish
		Map<ITransition, Double> activeTransitions = getFireableTransitions();
		if (activeTransitions.size() == 0) {
			// Execution ends only when nothing is fireable, no more data is expected and no
			// instance is still running.
			if (!hasMoreData() && netTimeStack.size() <= 0) {
				return false;
			}
			idle = true;
			return true;
		}

		// Earliest finishing net time among running instances. It stays Double.MAX_VALUE when none
		// run, so nothing is filtered.
		List<Double> list = new ArrayList<>(netTimeStack.values());
		Collections.sort(list);
		double minFiringTime = Double.MAX_VALUE;
		if (list.size() > 0) {
			minFiringTime = list.get(0);
		}

		// Drops transitions in place that can fire only after a running instance finishes. With
		// instances ending at 5.0 and 7.0, a transition at 6.0 is dropped and one at 4.0 is kept.
		Iterator<Map.Entry<ITransition, Double>> tit =
				activeTransitions.entrySet().iterator(); // all fireable
														// Transitions which
														// could fire now
		while (tit.hasNext()) {
			Map.Entry<ITransition, Double> next = tit.next();
			if (next.getValue() > minFiringTime) {
				tit.remove();
			}
		}

		// wait for other transitions, if there will be a possibility to fire
		// anywhere
		if (activeTransitions.size() == 0) {
			idle = true;
			return true;
		}

		// random fireable transition
		int index = random.nextInt(activeTransitions.size());
		// Walks index + 1 entries. The fixed seed makes the choice repeatable for the same
		// iteration order.
		tit = activeTransitions.entrySet().iterator();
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
		// run this transition instance asynchronously
		execute(role, transition, id, tokens);
		return true;
	}

	/**
	 * Execute a transition asynchronously
	 * 
	 * @param role
	 *          Role
	 * @param transition
	 *          Transition
	 * @param id
	 *          Id
	 * @param tokens
	 *          Collection of tokens
	 */
	private void execute(IRole role, ITransition transition, long id,
			Collection<IToken> tokens) {
		Runnable r =
				new ExecuteRunnable(role, id, tokens, transition);
		double min = getMinDelay(transition);
		// Net time plus minimal delay, e.g. 10 + 2 = 12. It is recorded before submitting, because
		// a rejected task runs at once on this thread and removes its own entry.
		netTimeStack.put(r, min + getNetTime());
		THREAD_POOL.execute(r);
	}

	private final class ExecuteRunnable implements Runnable {

		private final long id;

		private final Collection<IToken> tokens;

		private final ITransition transition;

		private IRole role;

		private ExecuteRunnable(IRole role, long id, Collection<IToken> tokens,
				ITransition transition) {
			this.id = id;
			this.tokens = tokens;
			this.transition = transition;
			this.role = role;
		}

		@Override
		public void run() {
			try {
				Collection<IToken> ts =
						callback.process(role, transition, id, getDataStore(),
								tokens, securityModel);// waiting ...
				// Tokens are pushed and the entry removed only while no step is choosing
				// transitions. The lock is reentrant, so this also works when the task runs on the
				// executor thread.
				nextStepLock.lock();// wait for other threads to leave check of
									// next step
				try {// push some tokens into the future places
					if (ts != null) {
						for (IToken token : ts) {
							// Null entries in the produced collection are skipped.
							if (token != null) {// only if tokens were produced
								pushTokenFor(role, transition, id, token);
							}
						}
					}
					netTimeStack.remove(this);
				} finally {
					nextStepLock.unlock();// unlock
				}
				// Released after unlocking, so the woken loop can take nextStepLock.
				semaphore.release();
			} catch (RuntimeException | Error error) {
				WorMSReporter.report(error);
				// the instance is over: free its entry, or the executor waits forever
				netTimeStack.remove(this);
				semaphore.release();
			}
		}
	}

}
