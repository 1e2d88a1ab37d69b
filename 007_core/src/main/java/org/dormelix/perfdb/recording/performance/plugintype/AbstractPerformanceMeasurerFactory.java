package org.dormelix.perfdb.recording.performance.plugintype;

import org.dormelix.core.factories.AbstractFilteringFactory;

/**
 * Plug-in type of the performance measurer factories.
 */
public class AbstractPerformanceMeasurerFactory extends
    AbstractFilteringFactory<PerformanceMeasurerFactory> {

  /**
   * Changing this makes previously serialized instances unreadable.
   */
  private static final long serialVersionUID = 2985190147307291440L;
}
