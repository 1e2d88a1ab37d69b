package org.dormelix.core.math.random.rnggenerator;

import org.dormelix.core.math.random.generators.IRandom;

/**
 * Hands out random number generators, each seeded from one initial seed.
 */
public interface IRNGGenerator {

  /** @return a new generator, seeded with the next seed of this source */
  IRandom getNextRNG();
}
