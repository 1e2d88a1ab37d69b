/*
 * Adapts the commons-math3 Mersenne Twister to the project's generator interface, so the inherited
 * methods answer that interface's calls.
 */
package org.dormelix.core.math.random.generators.mersennetwister;

import org.dormelix.core.math.random.generators.IRandom;

/**
 * The Mersenne Twister (MT19937) generator, computed by commons-math3.
 */
public class MersenneTwister extends org.apache.commons.math3.random.MersenneTwister implements
    IRandom {

  private static final long serialVersionUID = -3402218730536563453L;

  public MersenneTwister(long seed) {
    super(seed);
  }
}
