package simulator.mlrules.population.revised.processor.ssa.adaptive;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.dormelix.SimSystem;
import org.dormelix.core.distributed.partition.Partition;
import org.dormelix.core.experiments.tasks.IComputationTask;
import org.dormelix.core.model.IModel;
import org.dormelix.core.parameters.ParameterBlock;
import org.dormelix.core.processor.IProcessor;
import org.dormelix.core.processor.plugintype.ProcessorFactory;
import org.dormelix.model.mlrules.IMLRulesModel;

import simulator.adaptive.AbstractAdaptiveSimulationProcessorFactory;
import simulator.mlrules.population.revised.reaction.creator.plugintype.AbstractReactionCreatorFactory;
import simulator.mlrules.population.revised.reaction.effects.plugintype.AbstractReactionEffectsFactory;
import simulator.mlrules.population.revised.reaction.execution.plugintype.AbstractReactionExecutionFactory;
import simulator.mlrules.population.revised.species.handler.plugintype.AbstractSpeciesHandlerFactory;
import simulator.mlrules.population.revised.species.plugintype.AbstractSpeciesFactory;
import simulator.mlrules.population.revised.processor.ssa.state.MLRulesRevisedProcessorStateFactory;

/**
 * The adaptive simulation processor factory for ML-Rules models. The processor factory options are created with
 * reaction effects enabled.
 */
public class MLRulesAdaptiveSimulationProcessorFactory extends AbstractAdaptiveSimulationProcessorFactory {

  /**
   * Serial version UID.
   */
  private static final long serialVersionUID = -166081856705584190L;

  /**
   * Factor describing the efficiency of this factory.
   */
  private static final double EFFICIENCY_INDEX = 0.1;

  @Override
  protected List<ParameterBlock> addSpecificParameter(List<ParameterBlock> options) {

    // Capacity is reserved for two entries per input option: one with reaction effects and one
    // without.
    List<ParameterBlock> finalOptions = new Vector<ParameterBlock>(options.size() * 2);

    for (ParameterBlock option : options) {
      /* Set that reactions are simulated in context. */
      option.getSubBlock(ProcessorFactory.class.getName()).getSubBlock("reactionCreator")
        .addSubBl("considerContext", true);

      // add depths
      for (int i : new int[] {0}) {
        // The array holds only 0, so every option gets hash depth 0 and the inner loop body runs
        // once per option.
        option.getSubBlock(ProcessorFactory.class.getName()).getSubBlock("hash").addSubBl("depth", i);

        // The copy is taken after the context and depth settings, so it carries both and differs
        // from the original only in useReactionEffects.
        ParameterBlock copy = option.getCopy();
        /*
         * The copy uses the reaction effects, the original option does not.
         */
        copy.getSubBlock(ProcessorFactory.class.getName()).addSubBlock("useReactionEffects", true);
        option.getSubBlock(ProcessorFactory.class.getName()).addSubBlock("useReactionEffects", false);

        // The factory is resolved from the class name stored as the ProcessorFactory sub block
        // value, and the copy and the original share this one instance.
        ProcessorFactory pFactory =
          (ProcessorFactory) SimSystem.getRegistry().getFactory(
            (String) option.getSubBlockValue(ProcessorFactory.class.getName()));

        /* Add the factory to the processor factory options. */
        copy.addSubBlock("factory", pFactory);
        option.addSubBlock("factory", pFactory);

        finalOptions.add(copy);
        finalOptions.add(option);
      }
    }

    return finalOptions;

  }

  /**
   * The plug-ins of the revised processor, and its "hash" block that {@link #addSpecificParameter(List)} fills.
   */
  @Override
  protected ParameterBlock getPluginTemplate(ProcessorFactory factory) {
    return new ParameterBlock().addSubBl("speciesFactory", AbstractSpeciesFactory.class)
        .addSubBl("speciesHandler", AbstractSpeciesHandlerFactory.class)
        .addSubBl("reactionCreator", AbstractReactionCreatorFactory.class)
        .addSubBl("reactionExecution", AbstractReactionExecutionFactory.class)
        .addSubBl("reactionEffects", AbstractReactionEffectsFactory.class)
        .addSubBl("hash", new ParameterBlock());
  }

  /**
   * This methods overwrites the super method. Since the {@link MLRulesRevisedProcessor} needs a defined state class.
   */
  @Override
  public IProcessor create(IModel model, IComputationTask computationTask,
      Partition partition, ParameterBlock params) {

    // A state factory given by the caller is kept; the revised state factory is only a default.
    if (!params.hasSubBlock("processorState")) {
      params.addSubBlock("processorState", MLRulesRevisedProcessorStateFactory.class
              .getName());
    }

    return super.create(model, computationTask, partition, params);
  }

  @Override
  public double getEfficencyIndex() {
    return EFFICIENCY_INDEX;
  }

  @Override
  public List<Class<?>> getSupportedInterfaces() {
    ArrayList<Class<?>> al = new ArrayList<Class<?>>();

    al.add(IMLRulesModel.class);

    return al;
  }

  @Override
  public boolean supportsSubPartitions() {
    // This factory does not support sub partitions.
    return false;
  }

}
