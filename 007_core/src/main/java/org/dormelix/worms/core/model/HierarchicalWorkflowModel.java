/*
 * Lets a workflow contain whole subworkflows, each standing in as a single dummy transition that
 * callers wire with ordinary edges. addSubWorkflowTransition creates the dummy plus two
 * NullTransitions, links the entry one to the subworkflow's only start place and its only end
 * place to the exit one, and records both against the dummy. The overridden edge methods then
 * reroute any edge touching a dummy: incoming edges go to the entry transition and outgoing edges
 * leave from the exit transition. The dummy is never added as a real transition, and removing it
 * takes out the subworkflow and both inner transitions.
 */
package org.dormelix.worms.core.model;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.dormelix.core.util.collection.BidirectionalHashMap;
import org.dormelix.core.util.collection.IBidirectionalMap;

/**
 * Basic implementation of a hierarchical WorkflowModel. You add subworkflows
 * via {@link #addSubWorkflowTransition(IWorkflowModel)} method
 * 
 * 
 */
public class HierarchicalWorkflowModel extends DefaultWorkflowModel {

	/**
	 * Map holding all subworkflows
	 */
	IBidirectionalMap<ITransition, IWorkflowModel> subWorkflows = new BidirectionalHashMap<>();

	/**
	 * Map holding all connections from dummy to the transition leading into the
	 * subworkflow
	 */
	Map<ITransition, ITransition> subInTransitions = new HashMap<>();

	/**
	 * Map holding all connections from dummy to the transition leading out of
	 * the subworkflow
	 */
	Map<ITransition, ITransition> subOutTransitions = new HashMap<>();

	/**
	 * Returns the dummy transition; callers connect edges to it and the edge methods below move
	 * them onto the inner NullTransitions.
	 */
	public ITransition addSubWorkflowTransition(IWorkflowModel subWorkflow) {
		// Rejects a model already registered here, found by searching the bidirectional map's
		// values, and this model itself.
		if (subWorkflows.containsValue(subWorkflow) || subWorkflow == this) {
			throw new IllegalArgumentException(
					"the provided subworkflow is already a subworkflow in this workflow");
		}
		Set<IPlace> sPlaces = WorkflowUtils.getStartPlaces(subWorkflow);
		Set<IPlace> ePlaces = WorkflowUtils.getEndPlaces(subWorkflow);
		// Exactly one start and one end place are required. For example, a subworkflow with two
		// places that no edge leads into fails here with "has 2 start places".
		if (sPlaces.size() != 1) {
			throw new IllegalArgumentException("The provided SubWorkflow has "
					+ sPlaces.size() + " start places, but needs to have only 1");
		}
		if (ePlaces.size() != 1) {
			throw new IllegalArgumentException("The provided SubWorkflow has "
					+ ePlaces.size() + " end places, but needs to have only 1");
		}
		IPlace start = sPlaces.iterator().next();
		IPlace end = ePlaces.iterator().next();
		ITransition transition = new SubWorkflowDummyTransition();
		ITransition inTransition = new NullTransition();
		ITransition outTransition = new NullTransition();
		// The subworkflow is added before its start and end places are wired to the new inner
		// transitions.
		addWorkflowModel(subWorkflow);
		try {
			// The try/finally pairs every begin-update notice with an end-update notice, even when
			// a step throws.
			fireBeginUpdate();
			synchronized (subWorkflow) {
				addTransition(inTransition);
				addTransition(outTransition);
				addOutgoingEdge(inTransition, start);
				addIncomingEdge(end, outTransition);
				subWorkflows.put(transition, subWorkflow);
				subInTransitions.put(transition, inTransition);
				subOutTransitions.put(transition, outTransition);
			}
		} finally {
			fireEndUpdate();
		}
		return transition;
	}

	/**
	 * An edge whose transition is a dummy is rebuilt to end at that dummy's entry NullTransition,
	 * keeping the place and token selector.
	 */
	@Override
	public synchronized void addIncomingEdge(IncomingEdge... edges) {
		for (IncomingEdge e : edges) {
			IncomingEdge nE = e;
			if (subWorkflows.containsKey(e.getTransition())) {
				ITransition t = subInTransitions.get(e.getTransition());
				nE = new IncomingEdge(e.getPlace(), t, e.getSelector());
			}
			super.addIncomingEdge(nE);
		}
	}

	/**
	 * An edge leaving a dummy is rebuilt to start at that dummy's exit NullTransition, keeping the
	 * place, delay and condition.
	 */
	@Override
	public synchronized void addOutgoingEdge(OutgoingEdge... edges) {
		for (OutgoingEdge e : edges) {
			OutgoingEdge nE = e;
			if (subWorkflows.containsKey(e.getTransition())) {
				ITransition t = subOutTransitions.get(e.getTransition());
				nE = new OutgoingEdge(t, e.getPlace(), e.getDelay(), e
						.getCondition());
			}
			super.addOutgoingEdge(nE);
		}
	}

	@Override
	public synchronized void addTransition(ITransition... ts) {
		for (ITransition t : ts) {
			// A dummy transition is already represented by its inner transitions, so adding it
			// again is refused.
			if (subWorkflows.containsKey(t)) {
				throw new IllegalArgumentException(t
						+ " is already present in this workflow");
			}
			super.addTransition(t);
		}
	}

	/**
	 * Dummy transitions are routed to removeSubWorkflow; all others go straight to the superclass.
	 */
	@Override
	public synchronized void removeTransition(ITransition... ts) {
		for (ITransition t : ts) {
			if (!subWorkflows.containsKey(t)) {
				super.removeTransition(t);
			} else {
				removeSubWorkflow(t);
			}
		}
	}

	private void removeSubWorkflow(ITransition t) {
		IWorkflowModel subWorkflow = subWorkflows.get(t);
		if (subWorkflow != null) {
			// The lookup is null for an unknown transition, in which case nothing happens.
			removeWorkflowModel(subWorkflow);
			synchronized (subWorkflow) {
				// The dummy's entries are dropped together with its inner transitions.
				subWorkflows.remove(t);
				super.removeTransition(subInTransitions.remove(t), subOutTransitions.remove(t));
			}
		}
	}

}
