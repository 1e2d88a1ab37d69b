/*
 * Base for factories that create computation instrumenters. Subclasses must implement both create
 * and the parameter rating. Redeclaring the rating abstract removes Factory's default of 1, and
 * the plug-in type drops any factory that rates 0 or less.
 */
package org.dormelix.core.experiments.instrumentation.computation.plugintype;

import org.dormelix.core.experiments.instrumentation.computation.IComputationInstrumenter;
import org.dormelix.core.factories.Factory;
import org.dormelix.core.factories.IParameterFilterFactory;
import org.dormelix.core.parameters.ParameterBlock;

/**
 * Creates computation instrumenters; the parameters carry the model's URI under "modelURI".
 */
public abstract class ComputationInstrumenterFactory extends Factory<IComputationInstrumenter>
    implements IParameterFilterFactory {

  private static final long serialVersionUID = 7516398426170316622L;

  @Override
  public abstract IComputationInstrumenter create(ParameterBlock parameters);

  @Override
  public abstract int supportsParameters(ParameterBlock parameters);
}
