/*
 * Abstract plugin type for result aggregator factories; subclasses such as
 * DefaultProcessorResultAggregatorFactory implement create and supportsParameters, the methods
 * that Factory and IParameterFilterFactory leave open.
 */
package guise.problemsolver.configuration.processor.resultaggregator.plugintype;

import guise.problemsolver.configuration.processor.resultaggregator.IProcessorResultAggregator;

import org.dormelix.core.factories.Factory;
import org.dormelix.core.factories.IParameterFilterFactory;

public abstract class ProcessorResultAggregatorFactory extends
    Factory<IProcessorResultAggregator> implements IParameterFilterFactory {

  /** The serial version UID. */
  private static final long serialVersionUID = -730579789193734925L;
}
