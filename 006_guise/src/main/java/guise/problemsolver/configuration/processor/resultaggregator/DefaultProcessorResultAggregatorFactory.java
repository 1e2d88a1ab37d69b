/*
 * Plugin factory that ignores its parameters and yields a fresh mean-based aggregator on each
 * call.
 */
package guise.problemsolver.configuration.processor.resultaggregator;

import guise.problemsolver.configuration.processor.resultaggregator.plugintype.ProcessorResultAggregatorFactory;

import org.dormelix.core.parameters.ParameterBlock;

public class DefaultProcessorResultAggregatorFactory extends
    ProcessorResultAggregatorFactory {

  /** The serial version UID. */
  private static final long serialVersionUID = -1681320531611014854L;

  @Override
  public IProcessorResultAggregator create(ParameterBlock parameters) {
    // A new instance per call; the aggregator has no instance state to share.
    return new DefaultProcessorResultAggregator();
  }

  @Override
  public int supportsParameters(ParameterBlock parameters) {
    // Same value for every block, whatever it contains.
    return 1;
  }

}
