/*
 * Builds a four-reaction model on the given grid in which only X diffuses, while A and B stay at
 * diffusion 0. In every voxel, all three species start with the same amount.
 */
package examples.srs.generators;

import examples.srs.generators.base.SRSModelGenerator;

import java.util.HashMap;
import java.util.Map;

public class SchloeglModelGenerator {

    protected static void generateModel(int[] dim, double diffX, int amount) {

        SRSModelGenerator gen = new SRSModelGenerator("SchloeglModel_"
                + "diffX"+GenerateModels.convert(diffX)+"_"
                + "amount"+amount+"_",
                "examples/srs/");

        // r1 and r2 exchange A plus 2X with 3X, and r3 and r4 exchange B with X, so X links both
        // pairs.
        gen.addReaction("r1:= 1A + 2X -> 3X:3.0E-7");
        gen.addReaction("r2:= 3X -> 2X + 1A:1.0E-4");
        gen.addReaction("r3:= 1B -> 1X:1.0E-3");
        gen.addReaction("r4:= 1X -> 1B:3.5");

        gen.setModelDimension(dim[0], dim[1], dim[2]);

        gen.addSpecies("X", diffX);
        gen.addSpecies("A", 0d);
        gen.addSpecies("B", 0d);

        for(int x=0; x<dim[0]; x++){
            for(int y=0; y<dim[1]; y++){
                for(int z=0; z<dim[2]; z++){

                    Map<String, Integer> svState = new HashMap<>();

                    svState.put("X", amount);
                    svState.put("A", amount);
                    svState.put("B", amount);

                    gen.addSVInitialState(x, y, z, svState);
                }
            }
        }

        gen.generateModel();
    }
}
