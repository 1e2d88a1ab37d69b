/*
 * Builds 4x4 float identity matrices as flat 16-element arrays. Each call returns a fresh array,
 * so a caller may change it without affecting other callers.
 */
package visualization.srs.nsm.viones.mathematic;

/**
 * Utility-Methods fuer Matrizen (Float)
 */
public final class MatrixOperations
{   
    /**
     * returns new unitmatrix
     */
    public static float[] getUnitMatrix() 
    {
        float[] unitMatrix = new float[16];
        
        // Ones sit at indices 0, 5, 10 and 15, the diagonal of the 4x4 layout whether it is read
        // row-major or column-major.
        unitMatrix[0] = 1.0f; unitMatrix[1] = 0.0f; unitMatrix[2] = 0.0f; unitMatrix[3] = 0.0f;
        unitMatrix[4] = 0.0f; unitMatrix[5] = 1.0f; unitMatrix[6] = 0.0f; unitMatrix[7] = 0.0f;
        unitMatrix[8] = 0.0f; unitMatrix[9] = 0.0f; unitMatrix[10]= 1.0f; unitMatrix[11]= 0.0f;
        unitMatrix[12]= 0.0f; unitMatrix[13]= 0.0f; unitMatrix[14]= 0.0f; unitMatrix[15]= 1.0f;
        
        return unitMatrix;
    }

}
