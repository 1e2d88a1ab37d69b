package org.dormelix.core.math;

/**
 * Binomial coefficients.
 */
public final class BinomialCoefficient {

  private BinomialCoefficient() {
  }

  /**
   * Returns C(n, k), the number of ways to choose k of n, as a double (0 if k < 0 or k > n). The
   * product has k factors, so it is quick for small k.
   */
  public static double binomialQuick(long n, int k) {
    if (k < 0 || k > n) {
      return 0;
    }
    // C(n, k) = C(n, n − k); the smaller k means fewer factors, e.g. C(100, 98) takes 2.
    if (k > n - k) {
      k = (int) (n - k);
    }
    double result = 1;
    for (int i = 1; i <= k; i++) {
      // Multiplying before dividing keeps each step an exact binomial: C(5, 2) goes 1·4/1 = 4,
      // then 4·5/2 = 10.
      result = result * (n - k + i) / i;
    }
    // Rounds off floating error; above about 2^53 the result is no longer exact.
    return Math.rint(result);
  }
}
