/*
 * Builds a model of one reaction, A plus B to C, in which the central voxel holds amountA of A and
 * every other voxel holds amountB of B. A and B therefore start apart and react only once
 * diffusion brings them together. All seven parameters appear in the model name.
 */
package examples.srs.generators;

import examples.srs.generators.base.SRSModelGenerator;

import java.util.HashMap;
import java.util.Map;

/**
 * Creates the model with given number of size, diffusion parameter and other parameters specific to each model.
 */
public class Radial2TestModelGenerator {

	protected static void generateModel(int[] dim, double diffA, double diffB, double diffC, double reactAB, int amountA, int amountB) {
		SRSModelGenerator gen = new SRSModelGenerator("Radial2Test_"
				+ "diffA" + GenerateModels.convert(diffA) + "_"
				+ "diffB" + GenerateModels.convert(diffB) + "_"
				+ "diffC" + GenerateModels.convert(diffC) + "_"
				+ "rAB" + GenerateModels.convert(reactAB) + "_"
				+ "amountA" + amountA + "_"
				+ "amountB" + amountB,
				"examples/srs/");

		gen.addReaction("r1:=1A + 1B->1C:" + reactAB);
		gen.setModelDimension(dim[0], dim[1], dim[2]);

		gen.addSpecies("A", diffA);
		gen.addSpecies("B", diffB);
		gen.addSpecies("C", diffC);

		for (int z = 0; z < dim[2]; z++) {
			for (int y = 0; y < dim[1]; y++) {
				for (int x = 0; x < dim[0]; x++) {

					Map<String, Integer> svState = new HashMap<>();

					// Integer division picks the centre, for example (15, 15, 15) for a 31-cube.
					// For an even size such as 22 it is index 11, the upper of the two middle
					// cells.
					if (x == dim[0] / 2 && y == dim[1] / 2 && z == dim[2] / 2) {
						svState.put("A", amountA);
					} else {
						svState.put("B", amountB);
					}
					gen.addSVInitialState(x, y, z, svState);
				}
			}
		}
		gen.generateModel();
	}

	public static void main(String[] args) {
		generateModel(new int[] { 31, 31, 31 }, 10d, 10d, 0d, 2d, 10000, 1000);
	}
	
}
