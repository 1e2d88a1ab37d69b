package org.dormelix.core.math.statistics.univariate;

/**
 * Arithmetic mean.
 */
public final class ArithmeticMean {

  private ArithmeticMean() {
  }

  /**
   * Running mean: given the mean of the first n-1 values and the n-th value, returns the mean of
   * all n values (values 2, then 4: 2.0, then 3.0).
   */
  public static double arithmeticMean(double mean, double value, int n) {
    // n must be at least 1; n = 0 gives infinity, or NaN when value equals mean.
    return mean + (value - mean) / n;
  }
}
