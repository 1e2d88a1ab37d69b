package org.dormelix.worms.core.system.workflowexecutor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.dormelix.core.util.misc.Pair;
import org.dormelix.worms.core.WorMSReporter;
import org.dormelix.worms.core.model.ICondition;
import org.dormelix.worms.core.model.IPlace;
import org.dormelix.worms.core.model.ITransition;
import org.dormelix.worms.core.model.IWorkflowModel;
import org.dormelix.worms.core.model.IWorkflowModelListener;
import org.dormelix.worms.core.model.IncomingEdge;
import org.dormelix.worms.core.model.OutgoingEdge;
import org.dormelix.worms.core.security.IRole;
import org.dormelix.worms.core.system.datastore.IDataStore;
import org.dormelix.worms.core.system.datastore.IToken;
import org.dormelix.worms.core.system.workflowengine.IDataProvider;
import org.dormelix.worms.core.system.workflowengine.IDataProviderListener;

/**
 * Base of executors of a workflow model as a timed coloured Petri net. A transition is enabled
 * when each of its input places holds the tokens its edge's selector asks for; it fires at the
 * time its tokens are available. Firing consumes those tokens; each produced token goes along
 * every outgoing edge whose condition holds for the token's data, available after the edge's delay.
 * Subclasses choose which enabled transition fires in {@link #nextStep()}.
 */
public abstract class AbstractCPNExecutor implements IWorkflowModelListener,
		IDataProviderListener {

	/** A token in a place, with the net time it is available at. */
	private static final class TimedToken implements IToken {

		private final IToken token;

		private final double time;

		TimedToken(IToken token, double time) {
			this.token = token;
			this.time = time;
		}

		@Override
		public double getTime() {
			return time;
		}

		@Override
		public int compareTo(IToken o) {
			// Earlier time sorts first. A time tie between two TimedTokens falls back to the
			// wrapped tokens' order; against another IToken a tie gives 0.
			int c = Double.compare(time, o.getTime());
			return c != 0 || !(o instanceof TimedToken) ? c : token
					.compareTo(((TimedToken) o).token);
		}
	}

	private final IWorkflowModel model;

	private final long id;

	private final IDataStore dataStore;

	private final IDataProvider provider;

	private final ICPNListener listener;

	/**
	 * Must be reentrant: init, tokenAvailable and pushTokenFor call placeAdded while already
	 * holding it.
	 */
	private final ReentrantLock updateLock = new ReentrantLock();

	/**
	 * Guarded by updateLock.
	 */
	private final Map<IPlace, IPlaceInstance> places = new HashMap<>();

	private final AtomicLong executionIDs = new AtomicLong();

	/** Signalled when data arrives from the provider. */
	private final Object dataSignal = new Object();

	/**
	 * Written by dataFinished without any lock and read by the wait loop in run.
	 */
	private volatile boolean moreData = true;

	/**
	 * Only grows: popTokensFor raises it with Math.max. getNetTime reads it without the lock.
	 */
	private volatile double netTime = 0;

	protected AbstractCPNExecutor(IWorkflowModel model, long execID,
			IDataStore dataStore, IDataProvider provider, ICPNListener listener) {
		this.model = model;
		this.id = execID;
		this.dataStore = dataStore;
		this.provider = provider;
		this.listener = listener;
	}

	/**
	 * Runs the net to its end: steps while {@link #nextStep()} asks to go on, waiting while nothing
	 * is enabled and the data provider may still deliver.
	 */
	public void run() {
		getModel().addWorkflowModelListener(this);
		// Place instances exist before the provider is opened, so the first tokens it offers land
		// in places made from the model.
		init();
		getDataProvider().addDataProviderListener(this);
		getDataProvider().open(getId());
		try {
			boolean con = true;
			while (con) {
				synchronized (dataSignal) {
					// Rechecked in a loop because notifyAll wakes the runner for any token.
					// Notifiers take dataSignal only after changing state, so a token arriving
					// between check and wait is not missed. Once moreData is false, nextStep runs
					// even when nothing is fireable and decides whether to stop.
					while (hasMoreData() && getFireableTransitions().isEmpty()) {
						dataSignal.wait();
					}
				}
				// A step holds the update lock throughout, so provider tokens and model place
				// changes wait until it ends.
				updateLock.lock();
				try {
					con = nextStep();
				} finally {
					updateLock.unlock();
				}
			}
		} catch (InterruptedException e) {
			WorMSReporter.report(e);
			// The interrupt flag is restored, and the finally still detaches from provider and
			// model.
			Thread.currentThread().interrupt();
		} finally {
			// Teardown runs in the reverse order of setup.
			getDataProvider().close(getId());
			getDataProvider().removeDataProviderListener(this);
			getModel().removeWorkflowModelListener(this);
		}
	}

	/**
	 * Fires (at most) one transition.
	 * 
	 * @return whether the execution goes on
	 */
	protected abstract boolean nextStep();

	/** Creates the place instances of the model's places. */
	protected void init() {
		updateLock.lock();
		try {
			for (IPlace p : model.getPlaces()) {
				placeAdded(model, p);
			}
		} finally {
			updateLock.unlock();
		}
	}

	public IWorkflowModel getModel() {
		return model;
	}

	public long getId() {
		return id;
	}

	public IDataProvider getDataProvider() {
		return provider;
	}

	public IDataStore getDataStore() {
		return dataStore;
	}

	public Lock getUpdateLock() {
		return updateLock;
	}

	public double getNetTime() {
		return netTime;
	}

	protected boolean hasMoreData() {
		return moreData;
	}

	protected long getNextExecutionID() {
		return executionIDs.incrementAndGet();
	}

	/**
	 * @return the transitions that can fire next, i.e. those enabled at the earliest time, mapped
	 *         to that time
	 */
	protected Map<ITransition, Double> getFireableTransitions() {
		updateLock.lock();
		try {
			// Edges are grouped per transition in the model's edge order. A transition with no
			// incoming edge never appears, so it is never fireable.
			Map<ITransition, List<IncomingEdge>> inputs = new LinkedHashMap<>();
			for (IncomingEdge e : model.getIncomingEdges()) {
				List<IncomingEdge> l = inputs.get(e.getTransition());
				if (l == null) {
					l = new ArrayList<>();
					inputs.put(e.getTransition(), l);
				}
				l.add(e);
			}
			Map<ITransition, Double> result = new LinkedHashMap<>();
			double min = Double.MAX_VALUE;
			next: for (Map.Entry<ITransition, List<IncomingEdge>> entry : inputs.entrySet()) {
				// A transition's time is the latest time any of its edges needs, and never below
				// 0.
				double time = 0;
				for (IncomingEdge e : entry.getValue()) {
					IPlaceInstance p = places.get(e.getPlace());
					// An unknown or empty place disables the transition, even if the selector
					// would ask for no tokens.
					if (p == null || !p.hasTokens()) {
						continue next;
					}
					Pair<Integer, Double> need = e.minTokenCount(p.getTokens());
					if (p.tokenCount() < need.getFirstValue()) {
						continue next;
					}
					time = Math.max(time, need.getSecondValue());
				}
				// Keeps only the transitions tied at the earliest time, by exact double equality.
				// For example, times 5, 3 and 3 give {t2=3, t3=3}. If nothing is enabled, the
				// result is empty.
				if (time < min) {
					result.clear();
					min = time;
				}
				if (time == min) {
					result.put(entry.getKey(), time);
				}
			}
			return result;
		} finally {
			updateLock.unlock();
		}
	}

	/**
	 * Takes the tokens the transition's incoming edges select out of their places and advances the
	 * net time to the time they are available at.
	 * 
	 * @return the consumed tokens
	 */
	protected Collection<IToken> popTokensFor(IRole role, ITransition t, long id) {
		updateLock.lock();
		try {
			List<IToken> consumed = new ArrayList<>();
			for (IncomingEdge e : model.getIncomingEdges()) {
				if (e.getTransition() != t) {
					continue;
				}
				IPlaceInstance p = places.get(e.getPlace());
				// The selector sees a copy, so popping from the place does not change the list it
				// was given.
				for (IToken tt : e.selectTokens(new ArrayList<>(p.getTokens()))) {
					p.popToken(tt);
					// Net time moves to the latest consumed token's time and never back.
					netTime = Math.max(netTime, tt.getTime());
					// Every token in a place instance is a TimedToken, because this class only
					// pushes those. Listeners get the unwrapped token.
					IToken token = ((TimedToken) tt).token;
					consumed.add(token);
					listener.tokenRemoved(e.getPlace(), t, id, token);
					listener.edgeActive(e, id, token);
				}
			}
			return consumed;
		} finally {
			updateLock.unlock();
		}
	}

	/**
	 * Puts the token produced by the transition instance into the places of the outgoing edges
	 * whose condition holds for it.
	 */
	protected void pushTokenFor(IRole role, ITransition t, long id, IToken token) {
		updateLock.lock();
		try {
			for (OutgoingEdge e : model.getOutgoingEdges()) {
				// The same token goes to every outgoing edge whose condition holds, so it can sit
				// in several places at once.
				if (e.getTransition() != t || !check(role, e.getCondition(), token)) {
					continue;
				}
				IPlaceInstance p = places.get(e.getPlace());
				if (p == null) {
					placeAdded(model, e.getPlace());
					p = places.get(e.getPlace());
				}
				// Available after the edge delay. For example, net time 4 and delay 2.5 give 6.5.
				p.pushToken(new TimedToken(token, netTime + e.getDelay()));
				listener.tokenAdded(t, id, e.getPlace(), token);
				listener.edgeUsed(e, id, Collections.<IToken> emptyList(),
						Collections.singletonList(token));
			}
		} finally {
			updateLock.unlock();
		}
	}

	/**
	 * Checks the condition with the values its inputs name, read for the token. A missing
	 * condition holds; a condition that throws does not.
	 */
	private boolean check(IRole role, ICondition c, IToken token) {
		if (c == null) {
			return true;
		}
		Map<String, Object> values = new HashMap<>();
		// A name the store does not have is left out of the map rather than mapped to null.
		for (String name : c.getInput().keySet()) {
			try {
				values.put(name, dataStore.getValue(role, c, token, name));
			} catch (NoSuchElementException e) {
				// absent: the condition sees no value
			}
		}
		try {
			return c.check(values);
		} catch (RuntimeException e) {
			WorMSReporter.report(e);
			return false;
		}
	}

	/** @return the smallest delay of the transition's outgoing edges, 0 if it has none */
	protected double getMinDelay(ITransition t) {
		double min = Double.MAX_VALUE;
		for (OutgoingEdge e : model.getOutgoingEdges()) {
			if (e.getTransition() == t) {
				min = Math.min(min, e.getDelay());
			}
		}
		// With delays 3 and 1.5 the result is 1.5; a transition without outgoing edges gives 0.
		return min == Double.MAX_VALUE ? 0 : min;
	}

	/** @return the tokens now in the place */
	public Collection<IToken> getTokens(IPlace p) {
		updateLock.lock();
		try {
			// A fresh list of the unwrapped tokens. An unknown place gives an empty list.
			List<IToken> result = new ArrayList<>();
			IPlaceInstance pi = places.get(p);
			if (pi != null) {
				for (IToken tt : pi.getTokens()) {
					result.add(((TimedToken) tt).token);
				}
			}
			return result;
		} finally {
			updateLock.unlock();
		}
	}

	@Override
	public void tokenAvailable(IRole role, IPlace place, IToken token) {
		updateLock.lock();
		try {
			if (!places.containsKey(place)) {
				placeAdded(model, place);
			}
			// Provider tokens are available at the current net time, without delay.
			places.get(place).pushToken(new TimedToken(token, netTime));
			// Transition null and id -1 mark tokens that came from the provider.
			listener.tokenAdded(null, -1, place, token);
		} finally {
			updateLock.unlock();
		}
		// Signalled only after the update lock is released. run holds dataSignal while taking the
		// update lock, so taking them in the other order could deadlock.
		synchronized (dataSignal) {
			dataSignal.notifyAll();
		}
	}

	@Override
	public void dataFinished() {
		// Set before notifying, so the woken runner sees it.
		moreData = false;
		synchronized (dataSignal) {
			dataSignal.notifyAll();
		}
	}

	@Override
	public void placeAdded(IWorkflowModel wfModel, IPlace place) {
		updateLock.lock();
		try {
			if (!places.containsKey(place)) {
				places.put(place, new PlaceInstanceImpl());
			}
		} finally {
			updateLock.unlock();
		}
	}

	@Override
	public void placeRemoved(IWorkflowModel wfModel, IPlace place) {
		updateLock.lock();
		try {
			// The place's tokens go with it.
			places.remove(place);
		} finally {
			updateLock.unlock();
		}
	}

	@Override
	public void beginUpdate(IWorkflowModel wfModel) {
	}

	@Override
	public void endUpdate(IWorkflowModel wfModel) {
	}

	@Override
	public void transitionRemoved(IWorkflowModel wfModel, ITransition transition) {
	}

	@Override
	public void transitionAdded(IWorkflowModel wfModel, ITransition transition) {
	}

	@Override
	public void incomingEdgeRemoved(IWorkflowModel wfModel, IncomingEdge edge) {
	}

	@Override
	public void incomingEdgeAdded(IWorkflowModel wfModel, IncomingEdge edge) {
	}

	@Override
	public void outgoingEdgeAdded(IWorkflowModel wfModel, OutgoingEdge edge) {
	}

	@Override
	public void outgoingEdgeRemoved(IWorkflowModel wfModel, OutgoingEdge edge) {
	}

}
