/*
 * Builds a three-species model with no reactions, reading diff and amount by index in the order
 * Glucose, ATP, Glucose6phosphate. Every voxel of the grid gets the same three starting counts,
 * and the model name is the fixed prefix alone.
 */
package examples.srs.generators;

import examples.srs.generators.base.SRSModelGenerator;

import java.util.HashMap;
import java.util.Map;

/**
 * Creates the model with given number of size, diffusion parameter and other parameters specific to model.
 */
public class GlucosePhosphateModelGenerator {

	protected static String GLUCOSE = "Glucose";
	protected static String ATP = "ATP";
	protected static String GLUCOSE6PHOSPHATE = "Glucose6phosphate";

	protected static void generateModel(int[] dim, double[] diff, int[] amount) {
		
		SRSModelGenerator gen = new SRSModelGenerator("GlucosePhosphate_", "examples/srs/");

		gen.setModelDimension(dim[0], dim[1], dim[2]);

		gen.addSpecies(GLUCOSE, diff[0]);
		gen.addSpecies(ATP,  diff[1]);
		gen.addSpecies(GLUCOSE6PHOSPHATE, diff[2]);

		for (int x = 0; x < dim[0]; x++) {
			for (int y = 0; y < dim[1]; y++) {
				for (int z = 0; z < dim[2]; z++) {

					Map<String, Integer> svState = new HashMap<>();

					svState.put(GLUCOSE, amount[0]);
					svState.put(ATP, amount[1]);
					svState.put(GLUCOSE6PHOSPHATE, amount[2]);

					gen.addSVInitialState(x, y, z, svState);
				}
			}
		}

		gen.generateModel();
	}
	
	public static void main(String[] args){
		// A 10 by 10 by 1 grid is a single layer of 100 voxels, each starting with 100 Glucose,
		// 100 ATP and no Glucose6phosphate.
		generateModel(new int[]{10, 10, 1}, new double[]{1d, 1d, 1d}, new int[]{100, 100, 0});
	}
}
