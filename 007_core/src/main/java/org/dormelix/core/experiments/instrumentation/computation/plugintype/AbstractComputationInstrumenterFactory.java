/*
 * Plug-in type for computation instrumenter factories. Being a filtering factory, it keeps only
 * factories that rate the parameters above 0, best first.
 */
package org.dormelix.core.experiments.instrumentation.computation.plugintype;

import org.dormelix.core.factories.AbstractFilteringFactory;

/**
 * Plug-in type of the computation instrumenters.
 */
public class AbstractComputationInstrumenterFactory extends
    AbstractFilteringFactory<ComputationInstrumenterFactory> {

  private static final long serialVersionUID = -3052431990719018237L;
}
