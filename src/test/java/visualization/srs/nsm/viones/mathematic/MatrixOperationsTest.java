package visualization.srs.nsm.viones.mathematic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotSame;

import org.junit.Test;

public class MatrixOperationsTest {

  @Test
  public void unitMatrixHasOnesOnTheDiagonalAndIsFreshEachCall() {
    float[] m = MatrixOperations.getUnitMatrix();
    assertArrayEquals(new float[] {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1}, m, 0f);
    m[0] = 5;
    assertNotSame(m, MatrixOperations.getUnitMatrix());
    assertArrayEquals(new float[] {1, 0, 0, 0}, java.util.Arrays.copyOf(MatrixOperations.getUnitMatrix(), 4), 0f);
  }
}
