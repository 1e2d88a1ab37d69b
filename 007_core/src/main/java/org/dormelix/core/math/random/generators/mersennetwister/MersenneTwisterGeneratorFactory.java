/*
 * Builds a new Mersenne Twister for each call from the given seed, so two calls with the same seed
 * give generators with equal sequences.
 */
package org.dormelix.core.math.random.generators.mersennetwister;

import java.io.Serializable;

import org.dormelix.core.math.random.generators.IRandom;

/**
 * Creates {@link MersenneTwister} generators.
 */
public class MersenneTwisterGeneratorFactory implements Serializable {

  private static final long serialVersionUID = 5329401784235560146L;

  public IRandom create(long seed) {
    return new MersenneTwister(seed);
  }
}
