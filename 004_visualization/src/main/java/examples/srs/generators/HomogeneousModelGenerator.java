/*
 * Builds a single-species model in which every voxel starts with amountB of B, with the diffusion
 * and the amount encoded in the model name. For example, diffB 1.0 and amountB 10000 give
 * "Homogenous_diffB1d0_amountB10000_".
 */
package examples.srs.generators;

import examples.srs.generators.base.SRSModelGenerator;

import java.util.HashMap;
import java.util.Map;

/**
 * Creates the model with given number of size, diffusion parameter and other parameters specific to each model.
 */
public class HomogeneousModelGenerator {

    protected static void generateModel(int[] dim, double diffB, int amountB) {

        SRSModelGenerator gen = new SRSModelGenerator("Homogenous_"
                + "diffB"+GenerateModels.convert(diffB)+"_"
                + "amountB"+amountB+"_",
                "examples/srs/");

        // The only reaction consumes B and has 0.0 in its value slot, which is the same slot that
        // RadialTest fills from degB.
        gen.addReaction("r1:=1B->0B:0.0");

        gen.setModelDimension(dim[0], dim[1], dim[2]);

        gen.addSpecies("B", diffB);

        for(int x = 0; x < dim[0]; x++) {
            for(int y = 0; y < dim[1]; y++) {
                for(int z = 0; z < dim[2]; z++) {
                    Map<String, Integer> svState = new HashMap<>();
                    svState.put("B", amountB);
                    gen.addSVInitialState(x, y, z, svState);
                }
            }
        }

        gen.generateModel();
    }

    public static void main(String[] args) {
        generateModel(new int[]{3, 3, 3}, 1d, 10000);
    }
}
