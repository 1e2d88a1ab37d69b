/*
 * Filtering factory whose candidates are ProcessorResultAggregatorFactory plugins; it adds nothing
 * beyond the type binding and serial version UID.
 */
package guise.problemsolver.configuration.processor.resultaggregator.plugintype;

import org.dormelix.core.factories.AbstractFilteringFactory;

public class AbstractProcessorResultAggregatorFactory extends
    AbstractFilteringFactory<ProcessorResultAggregatorFactory> {

  /** The serial version UID. */
  private static final long serialVersionUID = 279691315249612554L;
}
