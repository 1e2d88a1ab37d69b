/*
 * Supplies the lists of settings that an adaptive configs experiment combines, and builds one
 * MLRulesAdaptive run per combination. Only the strategy list has more than one entry: one
 * preprocessor, two strategies, one batch policy list and one blacklist. getExperiment replaces
 * the preprocessor set by the MLRulesAdaptive constructor with the one passed in.
 */
package experiments.examples;

import java.net.URISyntaxException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.dormelix.core.parameters.ParameterBlock;

import experiments.AdaptiveConfigsExperiment;
import experiments.AdaptiveExperiment;
import simulator.adaptive.preprocessor.aggregation.AverageAggregatorFactory;
import simulator.adaptive.strategy.EpsilonGreedyDecreasingFactory;
import simulator.adaptive.strategy.RandomSelectionFactory;
import simulator.mlrules.population.revised.processor.ssa.adaptive.preprocessor.MLRulesRevisedAdaptivePreprocessorFactory;

/**
 * Runs {@link MLRulesAdaptive} (with the discretising ML-Rules preprocessor) with the random and the decreasing epsilon greedy strategy, each
 * into its own directory (dir_0_j_0_0). Arguments as for {@link MLRulesAdaptive}.
 */
public class MLRulesAdaptiveConfigs extends AdaptiveConfigsExperiment {

  public MLRulesAdaptiveConfigs(String[] args) {
    super(args);
  }

  @Override
  protected List<ParameterBlock> getPreprocessors() {
    // The same discretising preprocessor with average aggregation that MLRulesAdaptive sets in its
    // constructor.
    return Collections.singletonList(
        new ParameterBlock(MLRulesRevisedAdaptivePreprocessorFactory.class.getName())
            .addSubBl("aggregator", AverageAggregatorFactory.class.getName()));
  }

  @Override
  protected List<ParameterBlock> getStrategies() {
    // Random selection, and epsilon greedy decreasing with its epsilon sub block set to 5.
    return Arrays.asList(new ParameterBlock(RandomSelectionFactory.class.getName()),
        new ParameterBlock(EpsilonGreedyDecreasingFactory.class.getName()).addSubBl("epsilon", 5));
  }

  @Override
  protected List<List<ParameterBlock>> getBatchPolicies() {
    // A single policy list holding one batch policy whose steps sub block is 50.
    return Collections.singletonList(
        Collections.singletonList(new ParameterBlock().addSubBl("steps", 50)));
  }

  @Override
  protected List<List<String>> getBlacklists() {
    // One empty blacklist, used for every run.
    return Collections.singletonList(Collections.<String>emptyList());
  }

  @Override
  protected AdaptiveExperiment getExperiment(String[] args, ParameterBlock preprocessor,
      ParameterBlock strategy, List<ParameterBlock> batchPolicies, List<String> blacklist)
      throws URISyntaxException {
    // Each call makes a fresh experiment from the same arguments, then overwrites its
    // preprocessor, strategy, batch policies and blacklist with the given ones.
    AdaptiveExperiment exp = new MLRulesAdaptive(args);
    exp.setPreprocessor(preprocessor);
    exp.setStrategy(strategy);
    exp.setBatchPolicies(batchPolicies);
    exp.setBlacklist(blacklist);
    return exp;
  }

  public static void main(String[] args) throws Exception {
    new MLRulesAdaptiveConfigs(args).execute();
  }
}
