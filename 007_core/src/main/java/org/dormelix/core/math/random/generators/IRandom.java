package org.dormelix.core.math.random.generators;

import java.io.Serializable;

/**
 * A pseudo random number generator.
 */
public interface IRandom extends Serializable {

  /** Uniform double in [0, 1). */
  double nextDouble();

  /** Uniform int in [0, n). */
  int nextInt(int n);

  /** Uniform int. */
  int nextInt();

  /** Uniform long. */
  long nextLong();

  /** Restarts the generator with the seed. */
  void setSeed(long seed);
}
