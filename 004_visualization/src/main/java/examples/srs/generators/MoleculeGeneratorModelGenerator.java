package examples.srs.generators;

import examples.srs.generators.base.SRSModelGenerator;

import java.util.HashMap;
import java.util.Map;

/**
 * Creates the model with given number of size, diffusion parameter and other parameters specific to each model.
 */
public class MoleculeGeneratorModelGenerator {

	protected static void generateModel(int[] dim, double diffB, int amountC, double synthRate, double degRate) {
		SRSModelGenerator gen = new SRSModelGenerator("MoleculeGenerator_" + "diffB" + GenerateModels.convert(diffB) + "_" + "amountC" + amountC
				+ "_",
				"examples/srs/");

		// This call passes the rate as a separate argument rather than as a ":rate" suffix.
		gen.addReaction("r1:= 1C -> 1C + 1B", synthRate); 	// B produced by C
		gen.addReaction("r2:= 1B -> 0B", degRate);
		
		gen.setModelDimension(dim[0], dim[1], dim[2]);
		
		// C does not diffuse, so the source stays in the centre cell.
		gen.addSpecies("C", 0d);
		gen.addSpecies("B", diffB);

		Map<String, Integer> svState = new HashMap<>();
		svState.put("C", amountC);
		// Only the centre cell gets a starting state. Integer division puts it at 5 when a side is
		// 11, and at 5 when a side is 10.
		gen.addSVInitialState(dim[0] / 2, dim[1] / 2, dim[2] / 2, svState);

		gen.generateModel();
	}

	public static void main(String[] args) {
		generateModel(new int[] { 11, 11, 11 }, 8d, 1000000, 0.2,0.2);
	}
}
