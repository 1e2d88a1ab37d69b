package org.dormelix.core.math.random.distributions;

import java.io.Serializable;

import org.apache.commons.math3.random.AbstractRandomGenerator;
import org.apache.commons.math3.random.RandomGenerator;
import org.dormelix.core.math.random.generators.IRandom;
import org.dormelix.core.math.random.generators.mersennetwister.MersenneTwister;

/**
 * Base of the distributions: draws from an {@link IRandom}, handed to commons-math3 as its
 * random generator.
 */
public abstract class AbstractDistribution implements Serializable {

  private static final long serialVersionUID = -2230875219706617880L;

  private final IRandom random;

  /**
   * Transient so it is not serialized; it is rebuilt lazily from random after deserialization.
   */
  private transient RandomGenerator generator;

  /** Draws from a Mersenne Twister seeded with the seed. */
  public AbstractDistribution(long seed) {
    this(new MersenneTwister(seed));
  }

  public AbstractDistribution(IRandom random) {
    this.random = random;
  }

  public IRandom getRandom() {
    return random;
  }

  /** The random source in the form commons-math3 takes. */
  protected RandomGenerator getGenerator() {
    if (generator == null) {
      // An IRandom that already is a commons-math3 generator is used as it is, with no adapter.
      if (random instanceof RandomGenerator) {
        generator = (RandomGenerator) random;
      } else {
        generator = new AbstractRandomGenerator() {
          @Override
          public void setSeed(long seed) {
            random.setSeed(seed);
            // clear() drops the cached Gaussian, so nextGaussian after a reseed does not return a
            // value drawn before it.
            clear();
          }

          @Override
          public double nextDouble() {
            // AbstractRandomGenerator derives its other draws from nextDouble alone.
            return random.nextDouble();
          }
        };
      }
    }
    return generator;
  }
}
