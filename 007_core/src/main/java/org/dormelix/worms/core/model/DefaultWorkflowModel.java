/*
 * A mutable graph of places and transitions, joined by incoming edges (place to transition) and
 * outgoing edges (transition to place). Mutators are synchronized and call one another: addEdge
 * calls both edge adders, and these call addPlace and addTransition, so listeners can receive
 * nested beginUpdate/endUpdate pairs. Each inner call fires events only for elements that are
 * really new. Getters return snapshot copies.
 */
package org.dormelix.worms.core.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A workflow model keeping its places, transitions and edges in the order they were added.
 * Adding a node twice has no effect; adding an edge also adds its place and transition. Every
 * change is told to the listeners, framed by beginUpdate and endUpdate.
 */
public class DefaultWorkflowModel implements IWorkflowModel {

	private final Set<IPlace> places = new LinkedHashSet<>();

	private final Set<ITransition> transitions = new LinkedHashSet<>();

	private final Set<IncomingEdge> incomingEdges = new LinkedHashSet<>();

	private final Set<OutgoingEdge> outgoingEdges = new LinkedHashSet<>();

	/**
	 * Listeners can be added or removed, even from inside a callback, without disturbing a
	 * notification loop that is running.
	 */
	private final List<IWorkflowModelListener> listeners = new CopyOnWriteArrayList<>();

	@Override
	public synchronized Collection<ITransition> getTransitions() {
		// The copy is taken under the lock, so callers can iterate over it while the model
		// changes.
		return new ArrayList<>(transitions);
	}

	@Override
	public synchronized Collection<IPlace> getPlaces() {
		return new ArrayList<>(places);
	}

	@Override
	public synchronized Collection<IncomingEdge> getIncomingEdges() {
		return new ArrayList<>(incomingEdges);
	}

	@Override
	public synchronized Collection<OutgoingEdge> getOutgoingEdges() {
		return new ArrayList<>(outgoingEdges);
	}

	public synchronized void addPlace(IPlace... ps) {
		fireBeginUpdate();
		try {
			for (IPlace p : ps) {
				// add returns false for an element already present, so a duplicate fires no event;
				// AbstractPlace keeps Object's equals, so only the same place object counts as a
				// duplicate.
				if (places.add(p)) {
					for (IWorkflowModelListener l : listeners) {
						l.placeAdded(this, p);
					}
				}
			}
		} finally {
			// In a finally block, so every beginUpdate gets its endUpdate even when a listener
			// throws.
			fireEndUpdate();
		}
	}

	public synchronized void addTransition(ITransition... ts) {
		fireBeginUpdate();
		try {
			for (ITransition t : ts) {
				if (transitions.add(t)) {
					for (IWorkflowModelListener l : listeners) {
						l.transitionAdded(this, t);
					}
				}
			}
		} finally {
			fireEndUpdate();
		}
	}

	/** Removes the transitions together with their edges. */
	public synchronized void removeTransition(ITransition... ts) {
		fireBeginUpdate();
		try {
			for (ITransition t : ts) {
				// Edges go before their transition, each with its own event, so listeners never
				// see an edge whose transition is already gone. Places on these edges stay in the
				// model.
				for (Iterator<IncomingEdge> it = incomingEdges.iterator(); it.hasNext();) {
					IncomingEdge e = it.next();
					// Compares by identity: an edge naming an equal but distinct transition object
					// is kept.
					if (e.getTransition() == t) {
						it.remove();
						for (IWorkflowModelListener l : listeners) {
							l.incomingEdgeRemoved(this, e);
						}
					}
				}
				for (Iterator<OutgoingEdge> it = outgoingEdges.iterator(); it.hasNext();) {
					OutgoingEdge e = it.next();
					if (e.getTransition() == t) {
						it.remove();
						for (IWorkflowModelListener l : listeners) {
							l.outgoingEdgeRemoved(this, e);
						}
					}
				}
				// If t was never in the model, any edges naming it are still removed, but
				// transitionRemoved is not fired.
				if (transitions.remove(t)) {
					for (IWorkflowModelListener l : listeners) {
						l.transitionRemoved(this, t);
					}
				}
			}
		} finally {
			fireEndUpdate();
		}
	}

	public synchronized void addIncomingEdge(IncomingEdge... edges) {
		fireBeginUpdate();
		try {
			for (IncomingEdge e : edges) {
				// Endpoints are added before the edge, so a listener has already seen both nodes
				// when edge events arrive; endpoints already present fire nothing.
				addPlace(e.getPlace());
				addTransition(e.getTransition());
				if (incomingEdges.add(e)) {
					for (IWorkflowModelListener l : listeners) {
						l.incomingEdgeAdded(this, e);
					}
				}
			}
		} finally {
			fireEndUpdate();
		}
	}

	public synchronized void addOutgoingEdge(OutgoingEdge... edges) {
		fireBeginUpdate();
		try {
			for (OutgoingEdge e : edges) {
				addPlace(e.getPlace());
				addTransition(e.getTransition());
				if (outgoingEdges.add(e)) {
					for (IWorkflowModelListener l : listeners) {
						l.outgoingEdgeAdded(this, e);
					}
				}
			}
		} finally {
			fireEndUpdate();
		}
	}

	public void addIncomingEdge(IPlace from, ITransition to) {
		addIncomingEdge(new IncomingEdge(from, to));
	}

	public void addOutgoingEdge(ITransition from, IPlace to) {
		addOutgoingEdge(new OutgoingEdge(from, to));
	}

	public void addOutgoingEdge(ITransition from, IPlace to, double delay,
			ICondition condition) {
		addOutgoingEdge(new OutgoingEdge(from, to, delay, condition));
	}

	/** Connects the transitions through a new place between them. */
	public void addEdge(ITransition from, ITransition to) {
		// Each call creates a fresh place, named for example "A -> B" for transitions that print
		// as A and B. The model never treats that place as a duplicate, so two calls give two
		// parallel paths.
		addEdge(from, new AbstractPlace(from + " -> " + to), to);
	}

	/** Connects the transitions through the given place. */
	public synchronized void addEdge(ITransition from, IPlace via, ITransition to) {
		fireBeginUpdate();
		try {
			// Both edges are added inside this frame, so listeners see a single outer update
			// around them.
			addOutgoingEdge(from, via);
			addIncomingEdge(via, to);
		} finally {
			fireEndUpdate();
		}
	}

	/** Brings the places, transitions and edges of the given model into this one. */
	public synchronized void addWorkflowModel(IWorkflowModel model) {
		fireBeginUpdate();
		try {
			// Nodes go in before edges; when an edge re-adds its endpoints, nothing happens for
			// nodes already brought in here.
			addPlace(model.getPlaces().toArray(new IPlace[0]));
			addTransition(model.getTransitions().toArray(new ITransition[0]));
			addIncomingEdge(model.getIncomingEdges().toArray(new IncomingEdge[0]));
			addOutgoingEdge(model.getOutgoingEdges().toArray(new OutgoingEdge[0]));
		} finally {
			fireEndUpdate();
		}
	}

	/** Takes the places, transitions and edges of the given model out of this one. */
	public synchronized void removeWorkflowModel(IWorkflowModel model) {
		fireBeginUpdate();
		try {
			// This also drops every edge in this model that names one of the removed transitions,
			// whatever place it touches.
			removeTransition(model.getTransitions().toArray(new ITransition[0]));
			for (IPlace p : model.getPlaces()) {
				if (places.remove(p)) {
					for (IWorkflowModelListener l : listeners) {
						l.placeRemoved(this, p);
					}
				}
			}
		} finally {
			fireEndUpdate();
		}
	}

	/**
	 * Each mutator here calls this while holding the model's lock, so listener callbacks run under
	 * that lock.
	 */
	protected void fireBeginUpdate() {
		for (IWorkflowModelListener l : listeners) {
			l.beginUpdate(this);
		}
	}

	protected void fireEndUpdate() {
		for (IWorkflowModelListener l : listeners) {
			l.endUpdate(this);
		}
	}

	@Override
	public void addWorkflowModelListener(IWorkflowModelListener l) {
		listeners.add(l);
	}

	@Override
	public void removeWorkflowModelListener(IWorkflowModelListener l) {
		listeners.remove(l);
	}

}
