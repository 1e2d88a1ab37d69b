package simulator.adaptive.preprocessor;

import org.dormelix.core.parameters.ParameterBlock;

import simulator.adaptive.State;
import simulator.adaptive.preprocessor.plugintype.AdaptivePreprocessorFactory;

/**
 * Creates the preprocessor that returns the aggregated state unchanged; the sub-block "aggregator"
 * names the aggregator (default: the registry's first).
 */
public class IdentityPreprocessorFactory extends AdaptivePreprocessorFactory {

  private static final long serialVersionUID = -2285606186405151096L;

  @Override
  public IAdaptivePreprocessor create(ParameterBlock parameters) {
    // A null block is passed on as null, which getAggregator turns into an empty block.
    return new AbstractPreprocessor(getAggregator(parameters == null ? null
        : parameters.getSubBlock("aggregator"))) {

      @Override
      public State preprocess() {
        // All three methods delegate, so this preprocessor behaves exactly like its aggregator.
        return getAggregator().getAggregatedState();
      }

      @Override
      public void addState(State state) {
        getAggregator().addState(state);
      }

      @Override
      public void clear() {
        getAggregator().clear();
      }
    };
  }
}
