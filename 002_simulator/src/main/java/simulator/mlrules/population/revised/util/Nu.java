package simulator.mlrules.population.revised.util;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A new value, unequal to every other: the value a nu variable gets each time its rule fires.
 */
public class Nu implements Serializable {

  private static final long serialVersionUID = 8437470052016373384L;

  private static final AtomicLong COUNT = new AtomicLong();

  /**
   * One counter for all instances, starting at 1. It is static, so it is not serialized, and a new
   * JVM counts from 1 again. Equality stays identity.
   */
  private final long number = COUNT.incrementAndGet();

  @Override
  public String toString() {
    return "nu" + number;
  }
}
