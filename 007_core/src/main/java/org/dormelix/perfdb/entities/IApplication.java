package org.dormelix.perfdb.entities;

import java.util.Map;

import org.dormelix.asf.spdm.Features;

/**
 * One application of a runtime configuration to a problem instance, with the features of the
 * problem, the parameters it was generated with and the performances measured.
 */
public interface IApplication {

  IProblemInstance getProblemInstance();

  IRuntimeConfiguration getRuntimeConfiguration();

  Features getFeatures();

  Map<String, Object> getProblemParameters();

  /** @return the performances, by the name of the measurer */
  Map<String, Double> getPerformances();
}
