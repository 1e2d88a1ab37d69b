/*
 * Builds a model in which K turns P into PP and PH turns PP back into P. K and PH have diffusion
 * 0, so they stay in the planes they start in, while P and PP diffuse at diffSpeed.
 */
package examples.srs.generators;

import examples.srs.generators.base.SRSModelGenerator;

import java.util.HashMap;
import java.util.Map;

/**
 * Creates the model with given number of size, diffusion parameter and other parameters specific to each model.
 */
public class PhosphoProteinModelGenerator {

	protected static void generateModel(int[] dim, double diffSpeed, int amountK, int amountPh, int amountP) {
		SRSModelGenerator gen = new SRSModelGenerator("PhosphoProtein_"
				+ "diffSpeed"+GenerateModels.convert(diffSpeed)+"_"
				+ "K"+amountK+"_"
				+ "Ph"+amountPh+"_"
				+ "P"+amountP+"_",
				"examples/srs/");

		gen.addReaction("r1:= 1P + 1K -> 1PP + 1K:0.2"); //Protein species catalysed
		gen.addReaction("r2:= 1PP + 1PH -> 1P + 1PH:0.2");

		gen.setModelDimension(dim[0], dim[1], dim[2]);

		gen.addSpecies("P", diffSpeed);
		gen.addSpecies("PP", diffSpeed);
		gen.addSpecies("K", 0d);
		gen.addSpecies("PH", 0d);

		for(int x=0; x<dim[0]; x++){
			for(int y=0; y<dim[1]; y++){
				for(int z=0; z<dim[2]; z++){

					Map<String, Integer> svState = new HashMap<>();

					// Only three x planes are seeded: x=0 with K, the last plane with PH, and the
					// middle plane with P, which gives planes 0, 10 and 5 when dim[0] is 11. Other
					// voxels get no addSVInitialState call. When dim[0] is 2, the middle index 1
					// is also the last, so PH wins and no P is placed.
					if(x == 0){

						svState.put("K", amountK);
						gen.addSVInitialState(x, y, z, svState);

					}else if( x == dim[0]-1){

						svState.put("PH", amountPh);
						gen.addSVInitialState(x, y, z, svState);

					}else if(x == dim[0]/2 ){

						svState.put("P", amountP);
						gen.addSVInitialState(x, y, z, svState);
					}
				}
			}
		}

		gen.generateModel();
	}

	public static void main(String[] args) {
		generateModel(new int[]{11, 11, 11}, 1d, 100, 100, 1000);
	}
}
