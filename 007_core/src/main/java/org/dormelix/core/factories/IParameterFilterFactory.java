package org.dormelix.core.factories;

import org.dormelix.core.parameters.ParameterBlock;

/**
 * Rates how well it suits the given parameters: 0 or less means not at all, higher is better.
 */
public interface IParameterFilterFactory {

  /**
   * Ratings matter only relative to each other; filtering types drop 0 or below.
   */
  int supportsParameters(ParameterBlock parameters);
}
