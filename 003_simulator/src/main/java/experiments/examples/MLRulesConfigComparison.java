package experiments.examples;

import java.net.URISyntaxException;
import java.util.Arrays;
import java.util.List;

import org.dormelix.core.parameters.ParameterBlock;

import experiments.ConfigComparisonExperiment;
import experiments.instrumenter.EventTimeInstrumenterFactory;
import simulator.mlrules.population.revised.processor.ssa.MLRulesRevisedPopulationProcessorFactory;
import simulator.mlrules.population.revised.processor.tau.TauProcessorFactory;

/**
 * Compares the block runtimes of the revised ML-Rules SSA (with each reaction effects set) and
 * tau-leaping. Arguments: dir, file name, model URI, replications, end time, end steps, block
 * length, cores.
 */
public class MLRulesConfigComparison extends ConfigComparisonExperiment {

  public MLRulesConfigComparison(String[] args) throws URISyntaxException {
    super(args);
  }

  @Override
  protected List<ParameterBlock> getConfigurations() {
    // Both SSA configurations use this processor factory and differ only in the reaction effects
    // factory, which is named by its class name in this package.
    String ssa = MLRulesRevisedPopulationProcessorFactory.class.getName();
    String effects = "simulator.mlrules.population.revised.reaction.effects.";
    // Three configurations in this order: SSA with hash-set effects, SSA with list effects, then
    // tau-leaping.
    return Arrays.asList(
        new ParameterBlock(ssa).addSubBl("reactionEffects", effects + "HashSetReactionEffectsFactory"),
        new ParameterBlock(ssa).addSubBl("reactionEffects", effects + "ListReactionEffectsFactory"),
        new ParameterBlock(TauProcessorFactory.class.getName()));
  }

  @Override
  protected EventTimeInstrumenterFactory<?> getEventTimeInstrumenterFactory() {
    // Each run is measured in blocks of events, whose wall-clock runtimes are what the
    // configurations are compared by.
    return new EventTimeInstrumenterFactory<>();
  }

  public static void main(String[] args) throws Exception {
    new MLRulesConfigComparison(args).execute();
  }
}
