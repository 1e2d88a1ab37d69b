/*
 * Builds a twelve-reaction, eight-species model on a dim[0] by dim[1] by dim[2] voxel grid and
 * writes it through SRSModelGenerator. Every species diffuses at 1, and every voxel starts with
 * 100 C and 100 D only.
 */
package examples.srs.generators;

import examples.srs.generators.base.SRSModelGenerator;

import java.util.HashMap;
import java.util.Map;

public class BistableModelGenerator {

    protected static void generateModel(int[] dim) {

        SRSModelGenerator gen = new SRSModelGenerator("BistableModel", "examples/srs/");

        // C and D keep themselves while adding one A or one B. B binds C in two steps (C, J, G),
        // and A binds D the same way (D, F, H). Each bound form gives one partner back at 10.0,
        // and r7 and r12 remove A and B.
        gen.addReaction("r1:=1C -> 1C+1A:150.0");
        gen.addReaction("r2:=1D -> 1D+1B:150.0");
        gen.addReaction("r3:=1C+1B -> 1J:0.47233");
        gen.addReaction("r4:=1J+1B -> 1G:0.47233");
        gen.addReaction("r5:=1J -> 1C+1B:10.0");
        gen.addReaction("r6:=1G -> 1J+1B:10.0");
        gen.addReaction("r7:=1A -> 0A:6.0");
        gen.addReaction("r8:=1D+1A -> 1F:0.47233");
        gen.addReaction("r9:=1F+1A -> 1H:0.47233");
        gen.addReaction("r10:=1F -> 1D+1A:10.0");
        gen.addReaction("r11:=1H -> 1F+1A:10.0");
        gen.addReaction("r12:=1B -> 0B:6.0");

        gen.setModelDimension(dim[0], dim[1], dim[2]);

        gen.addSpecies("A", 1d);
        gen.addSpecies("B", 1d);
        gen.addSpecies("C", 1d);
        gen.addSpecies("D", 1d);
        gen.addSpecies("J", 1d);
        gen.addSpecies("F", 1d);
        gen.addSpecies("G", 1d);
        gen.addSpecies("H", 1d);

        for(int x = 0; x < dim[0]; x++) {
            for(int y = 0; y < dim[1]; y++) {
                for(int z = 0; z < dim[2]; z++) {

                    Map<String, Integer> svState = new HashMap<>();

                    svState.put("C", 100);
                    svState.put("D", 100);

                    gen.addSVInitialState(x, y, z, svState);

                }
            }
        }


        gen.generateModel();
    }
}
