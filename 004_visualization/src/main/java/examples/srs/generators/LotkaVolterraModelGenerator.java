/*
 * Builds a three-species model whose name encodes the sheep diffusion, so 2.0 gives
 * "LotkaVolterraModel_sheepdiff_2d0_". Every voxel starts with 40 Sheep, 100 Food and 1 Wolf.
 */
package examples.srs.generators;

import examples.srs.generators.base.SRSModelGenerator;

import java.util.HashMap;
import java.util.Map;

public class LotkaVolterraModelGenerator {

    protected static void generateModel(int[] dim, double sheepDiffusion) {

        SRSModelGenerator gen = new SRSModelGenerator("LotkaVolterraModel_"
                + "sheepdiff_"+GenerateModels.convert(sheepDiffusion)+"_",
                "examples/srs/");

        // Food sits on both sides of r1, so it is never used up. Wolf grows by consuming Sheep in
        // r2 and is removed in r3.
        gen.addReaction("r1:=1Food+1Sheep -> 2Sheep+1Food:1250.0");
        gen.addReaction("r2:=1Sheep+1Wolf -> 2Wolf:1.25");
        gen.addReaction("r3:=1Wolf -> 0Wolf:10.0");

        gen.setModelDimension(dim[0], dim[1], dim[2]);

        gen.addSpecies("Sheep", sheepDiffusion);
        // Food is given diffusion 0 and Wolf a fixed 1.
        gen.addSpecies("Food", 0d);
        gen.addSpecies("Wolf", 1d);


        for(int x = 0; x < dim[0]; x++) {
            for(int y = 0; y < dim[1]; y++) {
                for(int z = 0; z < dim[2]; z++) {

                    Map<String, Integer> svState = new HashMap<>();

                    svState.put("Sheep", 40);
                    svState.put("Food", 100);
                    svState.put("Wolf", 1);

                    gen.addSVInitialState(x, y, z, svState);

                }
            }
        }


        gen.generateModel();
    }
}
