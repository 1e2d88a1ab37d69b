package org.dormelix.core.math.random.distributions;

import org.dormelix.core.math.random.generators.IRandom;

/**
 * The Poisson distribution.
 */
public class PoissonDistribution extends AbstractDistribution {

  private static final long serialVersionUID = -4937145372948204123L;

  public PoissonDistribution(long seed) {
    super(seed);
  }

  public PoissonDistribution(IRandom random) {
    super(random);
  }

  /** Draws a count from the Poisson distribution with the mean; 0 for a mean of 0 or less. */
  public long getRandomNumber(double mean) {
    // Written as !(mean > 0) so NaN also gives 0; commons-math3 rejects a mean that is not
    // positive.
    if (!(mean > 0)) {
      return 0;
    }
    // Built per call because the mean changes from call to call.
    return new org.apache.commons.math3.distribution.PoissonDistribution(getGenerator(), mean,
        org.apache.commons.math3.distribution.PoissonDistribution.DEFAULT_EPSILON,
        org.apache.commons.math3.distribution.PoissonDistribution.DEFAULT_MAX_ITERATIONS)
        .sample();
  }
}
