/*
 * Abstract base of factories that build IPerformanceMeasurer objects; it is raw-typed, so any
 * measurer qualifies, and it can serve as an IParameterFilterFactory.
 */
package org.dormelix.perfdb.recording.performance.plugintype;

import org.dormelix.core.factories.Factory;
import org.dormelix.core.factories.IParameterFilterFactory;
import org.dormelix.perfdb.recording.performance.IPerformanceMeasurer;

/**
 * Creates performance measurers.
 */
@SuppressWarnings("rawtypes")
public abstract class PerformanceMeasurerFactory extends Factory<IPerformanceMeasurer> implements
    IParameterFilterFactory {

  private static final long serialVersionUID = -5196358917405432046L;
}
