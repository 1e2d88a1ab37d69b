package experiments.examples;

import java.net.URISyntaxException;

import org.dormelix.core.experiments.BaseExperiment;
import org.dormelix.core.parameters.ParameterBlock;

import experiments.LearnExperiment;
import experiments.instrumenter.EventTimeInstrumenterFactory;
import simulator.adaptive.preprocessor.aggregation.AverageAggregatorFactory;
import simulator.mlrules.population.revised.processor.ssa.adaptive.MLRulesAdaptiveSimulationProcessorFactory;
import simulator.mlrules.population.revised.processor.ssa.adaptive.preprocessor.MLRulesRevisedAdaptivePreprocessorFactory;
import simulator.mlrules.population.revised.processor.ssa.state.MLRulesRevisedProcessorStateFactory;

/**
 * Learns a value function for the ML-Rules adaptive simulator with random choices, then runs it
 * greedily. Arguments: dir, file name, model URI, base experiments, learning replications,
 * exploiting replications, end time, end steps, block length, cores for the base experiments,
 * cores for the replications.
 */
public class MLRulesLearn extends LearnExperiment {

  public MLRulesLearn(String[] args) throws URISyntaxException {
    super(args);
    // discretised states, so that states recur and the choices learned for them are used again
    setPreprocessor(new ParameterBlock(MLRulesRevisedAdaptivePreprocessorFactory.class.getName())
        .addSubBl("aggregator", AverageAggregatorFactory.class.getName()));
  }

  @Override
  protected ParameterBlock getProcessorFactoryParameterBlock() {
    // The adaptive processor factory builds its options from the registered processor factories
    // each time it creates a processor.
    return new ParameterBlock(MLRulesAdaptiveSimulationProcessorFactory.class.getName());
  }

  @Override
  protected void addProcessorStateFactory(ParameterBlock params) {
    // The processor state is shared by every processor the adaptive simulator switches to, so a
    // switch continues from the same simulation state.
    params.addSubBlock("processorState", MLRulesRevisedProcessorStateFactory.class.getName());
  }

  @Override
  protected EventTimeInstrumenterFactory<?> getEventTimeInstrumenterFactory() {
    return new EventTimeInstrumenterFactory<>();
  }

  /**
   * No extra attributes are set on the base experiments.
   */
  @Override
  protected void addAttributes(BaseExperiment exp) {
  }

  public static void main(String[] args) throws Exception {
    new MLRulesLearn(args).executeExperiment();
  }
}
