package visualization.srs.nsm.viones.mathematic;

/**
 * Vector helpers.
 */
public final class Vec {

  private Vec() {
  }

  /** @return the scalar (dot) product of a and b */
  public static float skalar(float[] a, float[] b) {
    float s = 0;
    // b must be at least as long as a; entries of b past a.length are ignored.
    for (int i = 0; i < a.length; i++) {
      s += a[i] * b[i];
    }
    return s;
  }

  /** @return the euclidean length of v */
  public static double length(double[] v) {
    double s = 0;
    for (double d : v) {
      s += d * d;
    }
    return Math.sqrt(s);
  }
}
