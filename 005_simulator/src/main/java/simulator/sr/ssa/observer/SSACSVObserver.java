/*
 * Writes an SSA simulation run to CSV files, one row per update with index, time, every species
 * amount and the index of the fired reaction. On the first update it builds index maps for species
 * and reactions, and the first instance also writes a model file listing nodes and reaction edges.
 * Reaction indices continue after the species indices, so both share one number space. A static
 * counter gives each instance its own run number for its file name.
 */
package simulator.sr.ssa.observer;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import model.sr.ISRModel;
import model.sr.ISRReaction;
import model.sr.IState;

import org.dormelix.SimSystem;
import org.dormelix.core.observe.Observer;

import simulator.sr.ssa.state.SSAProcessorState;

public class SSACSVObserver extends Observer<SSAProcessorState> {

	private static final long serialVersionUID = 1707802652404989970L;

	private ISRModel model = null;

	private String reactionID = null;

	private Map<Object, Integer> objectMapping = null;
	private Map<String, Integer> reactionMapping = null;

	private String outputDir = "/home/simuser/data/";
	private String outputFilename = "run";
	private String modelFilename = "model";

	private boolean append = false;

	private static String nl = System.getProperty("line.separator");

	private int ix = 0;

	private String rate = null;

	/**
	 * Shared by all instances and bumped in the constructor, so the first instance gets 1.
	 */
	private static int run = 0;

	/** This observer's own run number, which its file is named after. */
	private final int ownRun;

	public SSACSVObserver() {
		ownRun = ++run;
	}

	@Override
	public void update(SSAProcessorState entity) {
		this.model = entity.getModel();
		this.reactionID = entity.getReactionID();

		// The maps are built only once; later updates reuse them even though the model field is
		// reassigned each time.
		if (objectMapping == null) {
			this.objectMapping = this.model.getObjectMapping();
			reactionMapping = new HashMap<String, Integer>();
			List<ISRReaction> reactions = this.model.getReactions();
			// With three species, reactions are numbered 3, 4, 5 and so on, in list order.
			int index = objectMapping.size();
			for (ISRReaction r : reactions) {
				reactionMapping.put(r.getName(), index);
				// This reaction's rate constant becomes the file name suffix; if no reaction has
				// this name, rate stays null and the suffix is "_null".
				if (r.getName().equals("destructioncore_1_1")) {
					this.rate = String.valueOf(r.getRateConstant());
				}
				index++;
			}
			if (ownRun == 1)
				writeModel();
		}
		// Must follow the block above, because writing needs both maps.
		writeSimulationData();
		ix++;
	}

	private void writeModel() {

		StringBuilder builder = new StringBuilder();
		int index = objectMapping.size();
		List<ISRReaction> reactions = this.model.getReactions();

		builder.append(model.getName()).append(nl);
		builder.append("# nodes").append(nl);

		// iterate over elements and write them in csv format
		for (Map.Entry<Object, Integer> e : objectMapping.entrySet()) {
			builder.append(e.getValue()).append(",").append(e.getKey()).append(nl);
		}
		builder.append("# edges").append(nl);
		for (ISRReaction r : reactions) {
			// The vector holds reactant changes first, then product changes, so product i sits at
			// reactants.length + i.
			int[] stateChange = r.getStateChangeVector();
			builder.append(index).append(",").append(r.getName()).append(",").append(r.getRateConstant())
					.append(nl);
			Object[] reactants = r.getReactants();
			Object[] products = r.getProducts();
			// one line each: changed reactant ids, their state changes,
			// changed product ids, their state changes
			builder.append(index);
			for (int i = 0; i < reactants.length; i++) {
				if (stateChange[i] != 0) {
					builder.append(",").append(objectMapping.get(reactants[i]));
				}
			}
			builder.append(nl);

			builder.append(index);
			for (int i = 0; i < reactants.length; i++) {
				if (stateChange[i] != 0) {
					builder.append(",").append(stateChange[i]);
				}
			}
			builder.append(nl);

			builder.append(index);
			for (int i = 0; i < products.length; i++) {
				if (stateChange[i + reactants.length] != 0) {
					builder.append(",").append(objectMapping.get(products[i]));
				}
			}
			builder.append(nl);

			builder.append(index);
			for (int i = 0; i < products.length; i++) {
				if (stateChange[i + reactants.length] != 0) {
					builder.append(",").append(stateChange[i + reactants.length]);
				}
			}
			builder.append(nl);
			index++;
		}

		try (BufferedWriter writer = new BufferedWriter(
				new FileWriter(new File(this.outputDir + this.modelFilename + "_" + rate + ".csv"), false))) {
			writer.write(builder.toString());
		} catch (IOException e) {
			SimSystem.report(e);
		}
	}

	private void writeSimulationData() {
		StringBuilder builder = new StringBuilder();
		// The header is written only on the first call; the flag then stays true.
		if (!append) {
			builder.append("index,time");
			for (Map.Entry<Object, Integer> e : objectMapping.entrySet())
				builder.append("," + e.getValue());
			builder.append(",eventID").append(nl);
			append = !append;
		}
		builder.append(ix).append(",").append(model.getTime());
		IState state = model.getState();
		for (Map.Entry<Object, Integer> e : objectMapping.entrySet()) {
			builder.append("," + state.get(e.getValue()));
		}
		// An ID missing from the map is written as "null".
		builder.append(",").append(reactionMapping.get(reactionID)).append(nl);
		try (BufferedWriter writer = new BufferedWriter(
				new FileWriter(new File(this.outputDir + this.outputFilename + ownRun + "_" + rate + ".csv"), ix > 0))) {
			writer.write(builder.toString());
		} catch (IOException e) {
			SimSystem.report(e);
		}
	}

}
