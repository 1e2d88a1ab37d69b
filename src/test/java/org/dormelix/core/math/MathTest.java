/*
 * Checks binomialQuick for plain, edge (k = 0, k = n, k > n gives 0) and large symmetric cases,
 * and the running-mean helper.
 */
package org.dormelix.core.math;

import static org.junit.Assert.assertEquals;

import org.dormelix.core.math.statistics.univariate.ArithmeticMean;
import org.junit.Test;

public class MathTest {

  @Test
  public void binomialCoefficients() {
    assertEquals(10.0, BinomialCoefficient.binomialQuick(5, 2), 0);
    assertEquals(1.0, BinomialCoefficient.binomialQuick(7, 0), 0);
    assertEquals(1.0, BinomialCoefficient.binomialQuick(7, 7), 0);
    assertEquals(0.0, BinomialCoefficient.binomialQuick(2, 3), 0);
    // C(100, 98) equals C(100, 2) = 100 * 99 / 2 = 4950.
    assertEquals(4950.0, BinomialCoefficient.binomialQuick(100, 98), 0);
  }

  @Test
  public void runningMean() {
    double mean = ArithmeticMean.arithmeticMean(0, 2, 1);
    assertEquals(2.0, mean, 0);
    // Taking the arguments as previous mean, new value and number of values so far: 2 + (4 - 2) /
    // 2 = 3, the mean of 2 and 4.
    assertEquals(3.0, ArithmeticMean.arithmeticMean(mean, 4, 2), 0);
  }
}
