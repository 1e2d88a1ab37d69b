/*
 * Draws normal values by shifting and scaling one standard normal sampler from commons-math3,
 * built on first use over the shared generator. Mean and deviation can change between draws
 * without rebuilding it; for example, with mean 10 and deviation 2 a standard draw of 0.5 gives
 * 11.
 */
package org.dormelix.core.math.random.distributions;

import org.dormelix.core.math.random.generators.IRandom;

/**
 * The normal distribution with settable mean (default 0) and standard deviation (default 1).
 */
public class NormalDistribution extends AbstractDistribution {

  private static final long serialVersionUID = -1725386211096316931L;

  private double mean = 0;

  private double deviation = 1;

  private transient org.apache.commons.math3.distribution.NormalDistribution standard;

  public NormalDistribution(long seed) {
    super(seed);
  }

  public NormalDistribution(IRandom random) {
    super(random);
  }

  public void setMean(double mean) {
    this.mean = mean;
  }

  public void setDeviation(double deviation) {
    this.deviation = deviation;
  }

  /** Draws a number from the distribution. */
  public double getRandomNumber() {
    if (standard == null) {
      standard = new org.apache.commons.math3.distribution.NormalDistribution(getGenerator(), 0, 1);
    }
    return mean + deviation * standard.sample();
  }
}
