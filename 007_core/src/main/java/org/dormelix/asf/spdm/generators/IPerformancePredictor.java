package org.dormelix.asf.spdm.generators;

import java.io.Serializable;

import org.dormelix.asf.spdm.Configuration;
import org.dormelix.asf.spdm.Features;

/**
 * Predicts the performance of an algorithm configuration on a problem with the given features.
 */
public interface IPerformancePredictor extends Serializable {

  /**
   * The scale and meaning of the returned value are left to each implementation.
   */
  double predictPerformance(Features features, Configuration config);
}
