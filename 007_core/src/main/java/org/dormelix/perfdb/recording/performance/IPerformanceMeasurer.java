package org.dormelix.perfdb.recording.performance;

import java.io.Serializable;

/**
 * Measures how well a solver did, from its final state.
 */
public interface IPerformanceMeasurer<T> extends Serializable {

  /**
   * The state passed in is the solver's final state.
   */
  double measurePerformance(T state);
}
