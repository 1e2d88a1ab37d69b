/*
 * Drives four of the model generators over fixed parameter grids and produces one model per
 * combination: 90 molecule-generator runs (3 sizes, 6 diffusions, 5 amounts), 24 phospho-protein
 * runs, 72 two-species radial runs and 30 one-species radial runs. Each run gets a cubic grid from
 * equalDims. The convert method supplies the dot-free number text that the generators put in model
 * names.
 */
package examples.srs.generators;

/**
 * Creates the models with given number of size, diffusion parameter and other parameters specific to each model.
 */
public class GenerateModels {

    public static void main(String[] args) {
        
        //Molecule Generator
        {
			int[] dims = {5, 11, 21};
			int[] amountB = {100, 1000, 10000, 100000, 1000000};
			double[] diffs = {1d, 2d, 4d, 6d, 8d, 10d};

			for(int d : dims) {
				for (double di : diffs) {
					for (int a : amountB) {
						MoleculeGeneratorModelGenerator.generateModel(equalDims(d), di, a, 0.2d, 0.2d);
					}
				}
        	}
        }
        
        //Phospho Protein
        {
			int[] dims3 = {11, 21};
			int[] amountKP3 = {100, 1000};   //Enzyme amounts
			int[] amountP3  = {100, 1000};   //Protein amounts
			double[] diffs3 = {1d, 10d, 100d};

			for(int d : dims3) {
				for(int k : amountKP3) {
					for (int p : amountP3) {
						for (double di : diffs3) {
							// The same k is passed as both the K amount and the PH amount, so
							// those two always match in this sweep.
							PhosphoProteinModelGenerator.generateModel(equalDims(d), di, k, k, p);
						}
					}
				}
			}
        }
        
        {
			int[] dims4 = {11, 21};
			double[] diffA = {1d, 10d, 100d};
			double[] diffB = {1d, 10d};
			int[] amountA = {10000, 100000, 1000000};
			int[] amountB4 = {1000, 10000};
			for(int d : dims4){
				for(int a : amountA){
					for(int b : amountB4){
						for(double dia : diffA){
							for(double dib : diffB){
								Radial2TestModelGenerator.generateModel(equalDims(d), dia, dib, 0d, 2d, a, b);
							}
						}
					}
				}
			}
        }
		
		{
			int[] dims5 = {5, 11, 21};
			double[] diffs5 = {1d, 10d};
			int[] amountB5 = {100, 1000, 10000, 100000, 1000000};
			for(int d : dims5){
				for(int a : amountB5) {
					for (double di : diffs5) {
						RadialTestModelGenerator.generateModel(equalDims(d), di, 0d, a);
					}
				}
			}
		}
	}

	private static int[] equalDims(int x) {
		
		return new int[]{x, x, x};
	}

	//replace . with a character (d)
	static String convert(Double variable){
		
		// Example: 0.2 becomes "0.2" and then "0d2", and a whole value such as 10.0 gives "10d0".
		return variable.toString().replace('.', 'd');
	}
}
