package org.dormelix.core.math.random.distributions;

import org.dormelix.core.math.random.generators.IRandom;

/**
 * The continuous uniform distribution.
 */
public class UniformDistribution extends AbstractDistribution {

  private static final long serialVersionUID = 1294750938452138674L;

  public UniformDistribution(long seed) {
    super(seed);
  }

  public UniformDistribution(IRandom random) {
    super(random);
  }

  /** Draws a number uniformly from [0, 1). */
  public double getRandomNumber() {
    // Draws from the IRandom directly, not through the commons-math3 generator.
    return getRandom().nextDouble();
  }

  /** Draws a number uniformly from [lower, upper). */
  public double getRandomNumber(double lower, double upper) {
    // E.g. lower 2 and upper 5 map u = 0.5 to 3.5; with upper below lower the range is reversed.
    return lower + (upper - lower) * getRandom().nextDouble();
  }
}
