package org.dormelix.worms.core.model;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;

import org.dormelix.core.util.misc.Triple;
import org.dormelix.worms.core.WorMSReporter;

/**
 * Utility class for workflow models.
 * 
 */
public final class WorkflowUtils {

	private WorkflowUtils() {
	}

	/**
	 * Gets the input for the workflow.
	 * 
	 * @param model
	 *          workflow model
	 * @return Map containing the needed inputs for the workflow.
	 */
	public static Map<String, Triple<Class<?>, Boolean, ?>> getInput(
			IWorkflowModel model) {
		Set<IPlace> startPlaces = getStartPlaces(model);
		Map<String, Triple<Class<?>, Boolean, ?>> input = new HashMap<>();
		// Any count other than one only warns. Inputs from all start places are then merged.
		if (startPlaces.size() != 1) {
			WorMSReporter.report(Level.WARNING, "Workflow Model has "
					+ startPlaces.size() + " start places. Should be 1");
		}
		for (IEdge e : model.getIncomingEdges()) {
			if (startPlaces.contains(e.getPlace())) {
				IActivity activity = e.getTransition().getActivity();
				for (Map.Entry<String, Class<?>> entry : activity.getInput()
						.entrySet()) {
					boolean optional = activity.isOptional(entry.getKey());
					// Each entry holds the type, the optional flag and the default value, which is
					// null for required inputs. If two activities share a key, the later entry
					// overwrites the earlier one.
					input.put(entry.getKey(),
							new Triple<Class<?>, Boolean, Object>(entry.getValue(),
									optional, optional ? activity.getDefaultValue(entry
											.getKey()) : null));
				}
			}
		}
		return input;
	}

	/**
	 * Gets the output of the workflow. Note: In this case output means the pure
	 * output mapping of the activities and not the data returned by this task.
	 * 
	 * @param model
	 *          workflow model
	 * @return outputs
	 */
	public static Map<String, Class<?>> getOutput(IWorkflowModel model) {
		Map<String, Class<?>> output = new HashMap<>();
		for (IEdge e : model.getOutgoingEdges()) {
			// Every transition with an outgoing edge contributes its outputs. For a name produced
			// by several activities, the class from the edge iterated last wins.
			output.putAll(e.getTransition().getActivity().getOutput());
		}
		return output;
	}

	/**
	 * This method searches through the workflow model and detects places without
	 * any outgoing arcs. If this method finds more than one (or no) place
	 * without outgoing arcs, the workflow model is invalid.
	 * 
	 * @param model
	 *          workflow model
	 * @return Set with any places that are detected as an end place.
	 */
	public static Set<IPlace> getEndPlaces(IWorkflowModel model) {
		// IncomingEdge runs from a place to a transition, so this counts the arcs leaving each
		// place. Example: places P1 and P2 with one edge P1->T give counts P1=1 and P2=0, so the
		// result is {P2}.
		Set<IPlace> endPlaces = new HashSet<>();

		Map<IPlace, Long> outgoing = new HashMap<>();
		for (IPlace p : model.getPlaces()) {
			outgoing.put(p, 0L);
		}
		for (IncomingEdge e : model.getIncomingEdges()) {
			IPlace p = e.getPlace();
			Long l = outgoing.get(p);
			// A place that appears on an edge but not in getPlaces still gets a count of at least
			// 1, so it is never an end place.
			if (l == null) {
				l = 0L;
			}
			Long previous = l;
			l++;
			outgoing.put(p, l);
		}

		for (Map.Entry<IPlace, Long> e : outgoing.entrySet()) {
			if (e.getValue() == 0) {
				endPlaces.add(e.getKey());
			}
		}

		return endPlaces;
	}

	/**
	 * This method searches through the workflow model and detects every place
	 * without an incoming arc. This method is a bit fault-tolerant. Every place
	 * which is not connected through any edges is also seen as a starting place.
	 * If the set returned by this method has an size different than one, the
	 * workflow model is faulty.
	 * 
	 * @param model
	 *          workflow model
	 * @return Set with detected start places.
	 */
	public static Set<IPlace> getStartPlaces(IWorkflowModel model) {
		// Mirrors getEndPlaces: counts OutgoingEdge arcs arriving at each place. An unconnected
		// place keeps 0, so it counts as both a start place and an end place.
		Set<IPlace> startPlaces = new HashSet<>();

		Map<IPlace, Long> incoming = new HashMap<>();
		for (IPlace p : model.getPlaces()) {
			incoming.put(p, 0L);
		}
		for (OutgoingEdge e : model.getOutgoingEdges()) {
			IPlace p = e.getPlace();
			Long l = incoming.get(p);
			if (l == null) {
				l = 0L;
			}
			Long previous = l;
			l++;
			incoming.put(p, l);
		}

		for (Map.Entry<IPlace, Long> e : incoming.entrySet()) {
			if (e.getValue() == 0) {
				startPlaces.add(e.getKey());
			}
		}

		return startPlaces;
	}

}
