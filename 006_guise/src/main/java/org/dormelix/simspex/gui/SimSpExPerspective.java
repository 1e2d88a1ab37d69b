package org.dormelix.simspex.gui;

import org.dormelix.perfdb.PerformanceDatabase;

/**
 * The simulation-space exploration view's shared state: the performance database that the
 * problem solver observers record to (in memory, one per program run).
 */
public final class SimSpExPerspective {

  /**
   * Created once when the class loads and never replaced, so all callers share this instance.
   */
  private static final PerformanceDatabase PERFORMANCE_DATABASE = new PerformanceDatabase();

  private SimSpExPerspective() {
  }

  public static PerformanceDatabase getPerformanceDataBase() {
    return PERFORMANCE_DATABASE;
  }
}
