/*
 * Plug-in type for model instrumenter factories; it keeps only factories that rate the parameters
 * above 0, ordered best first.
 */
package org.dormelix.core.experiments.instrumentation.model.plugintype;

import org.dormelix.core.factories.AbstractFilteringFactory;

/**
 * Plug-in type of the model instrumenters.
 */
public class AbstractModelInstrumenterFactory extends
    AbstractFilteringFactory<ModelInstrumenterFactory> {

  private static final long serialVersionUID = 8873914003658301262L;
}
