/*
 * Checks that distributions built from the same seed produce the same draws, whichever way the
 * generator is supplied, and that setSeed restarts a generator. It then draws N samples from
 * several distributions that share one generator and compares the sample means, and one variance,
 * with the expected values.
 */
package org.dormelix.core.math.random.distributions;

import static org.junit.Assert.assertEquals;

import org.dormelix.core.math.random.generators.IRandom;
import org.dormelix.core.math.random.generators.mersennetwister.MersenneTwister;
import org.dormelix.core.math.random.generators.mersennetwister.MersenneTwisterGeneratorFactory;
import org.junit.Test;

public class DistributionsTest {

  /**
   * Large enough for the tolerances below, which are a few standard errors of the means.
   */
  private static final int N = 100000;

  @Test
  public void sameSeedGivesSameDraws() {
    // A seed given to the constructor is expected to match a MersenneTwister built with the same
    // seed.
    ExponentialDistribution e1 = new ExponentialDistribution(42L);
    ExponentialDistribution e2 = new ExponentialDistribution(new MersenneTwister(42L));
    PoissonDistribution p1 = new PoissonDistribution(7L);
    PoissonDistribution p2 = new PoissonDistribution(new MersenneTwisterGeneratorFactory().create(7L));
    UniformDistribution u1 = new UniformDistribution(3L);
    UniformDistribution u2 = new UniformDistribution(3L);
    NormalDistribution n1 = new NormalDistribution(new MersenneTwister(5L));
    NormalDistribution n2 = new NormalDistribution(new MersenneTwister(5L));
    for (int i = 0; i < 100; i++) {
      assertEquals(e1.getRandomNumber(2.0), e2.getRandomNumber(2.0), 0);
      // The Poisson mean changes each round, including 0 when i is 0.
      assertEquals(p1.getRandomNumber(i), p2.getRandomNumber(i));
      assertEquals(u1.getRandomNumber(), u2.getRandomNumber(), 0);
      assertEquals(n1.getRandomNumber(), n2.getRandomNumber(), 0);
    }
    // setSeed restarts a generator
    IRandom r = new MersenneTwister(1L);
    double first = r.nextDouble();
    r.setSeed(1L);
    assertEquals(first, r.nextDouble(), 0);
  }

  @Test
  public void meansLieNearExpectedValues() {
    // the distributions share one generator, as the spatial tau-leaping resources do
    IRandom random = new MersenneTwister(11L);
    ExponentialDistribution exp = new ExponentialDistribution(random);
    PoissonDistribution small = new PoissonDistribution(random);
    UniformDistribution uni = new UniformDistribution(random);
    NormalDistribution normal = new NormalDistribution(random);
    normal.setMean(10);
    normal.setDeviation(2);
    // Running sums; n2 collects squares for the variance.
    double e = 0, p = 0, pl = 0, u = 0, n = 0, n2 = 0;
    for (int i = 0; i < N; i++) {
      e += exp.getRandomNumber(0.5);
      p += small.getRandomNumber(3.0);
      // The same Poisson object with a large mean, 200, next to the small one of 3.
      pl += small.getRandomNumber(200.0);
      u += uni.getRandomNumber(2, 4);
      double x = normal.getRandomNumber();
      n += x;
      n2 += x * x;
    }
    // The argument of the exponential draw is its mean, here 0.5.
    assertEquals(0.5, e / N, 0.01);
    assertEquals(3.0, p / N, 0.03);
    assertEquals(200.0, pl / N, 0.3);
    // Uniform over [2, 4] has mean 3.
    assertEquals(3.0, u / N, 0.01);
    assertEquals(10.0, n / N, 0.03);
    // Variance from E[x^2] - E[x]^2 should equal the deviation squared: 2 * 2 = 4.
    assertEquals(4.0, n2 / N - (n / N) * (n / N), 0.1);
    // A Poisson draw with mean 0 gives exactly 0.
    assertEquals(0, small.getRandomNumber(0.0));
  }
}
