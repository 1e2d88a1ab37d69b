package org.dormelix.core.math.random.rnggenerator;

import java.util.Random;

import org.dormelix.core.math.random.generators.IRandom;
import org.dormelix.core.math.random.generators.mersennetwister.MersenneTwister;

/**
 * Draws the seeds of the handed-out Mersenne Twisters from a generator seeded with the initial
 * seed, so the same initial seed gives the same sequence of generators.
 */
public class SimpleRNGGenerator implements IRNGGenerator {

  /**
   * Only supplies seeds; the numbers the models use come from the handed-out generators.
   */
  private final Random seeds;

  public SimpleRNGGenerator(long initialSeed) {
    this.seeds = new Random(initialSeed);
  }

  /**
   * Synchronized so concurrent callers each take a separate seed; which caller gets which seed
   * follows call order.
   */
  @Override
  public synchronized IRandom getNextRNG() {
    return new MersenneTwister(seeds.nextLong());
  }
}
