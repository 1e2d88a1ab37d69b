/*
 * Builds a one-species model with a single seeded voxel at the grid centre. B diffuses from there
 * at diffB and is removed by r1 with the value degB.
 */
package examples.srs.generators;

import examples.srs.generators.base.SRSModelGenerator;

import java.util.HashMap;
import java.util.Map;

/**
 * Creates the model with given number of size, diffusion parameter and other parameters specific to each model.
 */
public class RadialTestModelGenerator {

    protected static void generateModel(int[] dim, double diffB, double degB, int amountB) {

        SRSModelGenerator gen = new SRSModelGenerator("RadialTest_"
                + "diffB"+GenerateModels.convert(diffB)+"_"
                + "degB"+GenerateModels.convert(degB)+"_"
                + "amountB"+amountB+"_",
                "examples/srs/");

        // Concatenating the double keeps its decimal point, so degB 0.0 yields "r1:=1B->0B:0.0".
        // Only the model name goes through convert.
        gen.addReaction("r1:=1B->0B:"+degB);

        gen.setModelDimension(dim[0], dim[1], dim[2]);

        gen.addSpecies("B", diffB);

        Map<String, Integer> svState = new HashMap<>();
        svState.put("B", amountB);
        gen.addSVInitialState(dim[0]/2, dim[1]/2, dim[2]/2, svState);

        gen.generateModel();
    }

    public static void main(String[] args) {
        generateModel(new int[]{23, 23, 23}, 1d, 0d, 10000);
    }
}
