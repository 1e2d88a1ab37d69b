package org.dormelix.core.factories;

/**
 * Plug-in type that keeps only the factories whose {@code supportsParameters} is greater than 0.
 */
public class AbstractFilteringFactory<F extends Factory<?>> extends AbstractFactory<F> {

  private static final long serialVersionUID = -5528174302746925714L;

  @Override
  protected boolean suits(int rate) {
    // Also drops factories whose rating failed, since those count as 0.
    return rate > 0;
  }
}
