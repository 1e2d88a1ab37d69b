package simulator.adaptive.preprocessor.plugintype;

import org.dormelix.SimSystem;
import org.dormelix.core.factories.Factory;
import org.dormelix.core.parameters.ParameterBlock;

import simulator.adaptive.preprocessor.IAdaptivePreprocessor;
import simulator.adaptive.preprocessor.aggregation.IAggregator;
import simulator.adaptive.preprocessor.aggregation.plugintype.AbstractAggregatorFactory;
import simulator.adaptive.preprocessor.aggregation.plugintype.AggregatorFactory;

/**
 * Base of the preprocessor factories. {@link #supportsParameters(ParameterBlock)} is asked with a
 * block whose value is a processor factory: greater than 0 if the preprocessor suits it.
 */
public abstract class AdaptivePreprocessorFactory extends Factory<IAdaptivePreprocessor> {

  private static final long serialVersionUID = 4975107838394618046L;

  @Override
  public abstract IAdaptivePreprocessor create(ParameterBlock parameters);

  /**
   * @param parameters
   *          block whose value names the aggregator factory (may be null: the registry's first)
   * @return the aggregator created from the block
   */
  protected IAggregator getAggregator(ParameterBlock parameters) {
    // null becomes an empty block, so the lookup and create both get a block. The registry then
    // picks its first aggregator factory.
    ParameterBlock block = parameters == null ? new ParameterBlock() : parameters;
    AggregatorFactory factory =
        SimSystem.getRegistry().getFactory(AbstractAggregatorFactory.class, block);
    // The same block goes to create, so its sub-blocks configure the chosen aggregator.
    return factory.create(block);
  }
}
