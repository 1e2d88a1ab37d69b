/*
 * Draws exponential values by scaling a rate-1 commons-math3 sampler by the requested mean; for
 * example, a mean of 2 doubles each unit draw.
 */
package org.dormelix.core.math.random.distributions;

import org.dormelix.core.math.random.generators.IRandom;

/**
 * The exponential distribution.
 */
public class ExponentialDistribution extends AbstractDistribution {

  private static final long serialVersionUID = 4711418254620218453L;

  private transient org.apache.commons.math3.distribution.ExponentialDistribution unit;

  public ExponentialDistribution(long seed) {
    super(seed);
  }

  public ExponentialDistribution(IRandom random) {
    super(random);
  }

  /** Draws a number from the exponential distribution with the mean (1 / rate). */
  public double getRandomNumber(double mean) {
    // The sampler is built on first use over the shared generator. Because it is transient, it is
    // built again after deserialization.
    if (unit == null) {
      unit = new org.apache.commons.math3.distribution.ExponentialDistribution(getGenerator(), 1.0);
    }
    return mean * unit.sample();
  }
}
