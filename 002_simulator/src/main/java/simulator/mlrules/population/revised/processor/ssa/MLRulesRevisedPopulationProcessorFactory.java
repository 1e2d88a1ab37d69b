package simulator.mlrules.population.revised.processor.ssa;

import java.util.ArrayList;
import java.util.List;

import org.dormelix.SimSystem;
import org.dormelix.core.distributed.partition.Partition;
import org.dormelix.core.experiments.tasks.IComputationTask;
import org.dormelix.core.factories.AbstractFactory;
import org.dormelix.core.factories.Factory;
import org.dormelix.core.model.IModel;
import org.dormelix.core.parameters.ParameterBlock;
import org.dormelix.core.processor.IProcessor;
import org.dormelix.core.processor.ProcessorInformation;
import org.dormelix.core.processor.ProcessorState;
import org.dormelix.core.processor.plugintype.ProcessorFactory;
import org.dormelix.model.mlrules.IMLRulesModel;

import simulator.mlrules.population.revised.processor.ssa.state.MLRulesRevisedProcessorState;
import simulator.mlrules.population.revised.reaction.creator.IReactionCreator;
import simulator.mlrules.population.revised.reaction.creator.plugintype.AbstractReactionCreatorFactory;
import simulator.mlrules.population.revised.reaction.effects.IReactionEffects;
import simulator.mlrules.population.revised.reaction.effects.plugintype.AbstractReactionEffectsFactory;
import simulator.mlrules.population.revised.reaction.execution.IReactionExecution;
import simulator.mlrules.population.revised.reaction.execution.plugintype.AbstractReactionExecutionFactory;
import simulator.mlrules.population.revised.reaction.handler.SimpleReactionHandler;
import simulator.mlrules.population.revised.species.handler.ISpeciesHandler;
import simulator.mlrules.population.revised.species.handler.SimpleSpeciesHandler;
import simulator.mlrules.population.revised.species.handler.plugintype.AbstractSpeciesHandlerFactory;
import simulator.mlrules.population.revised.species.hash.SimpleSpeciesHash;
import simulator.mlrules.population.revised.species.plugintype.AbstractSpeciesFactory;
import simulator.mlrules.population.revised.species.plugintype.SpeciesFactory;

/**
 * Creates the revised population processor from its parameters: "debug" and "useReactionEffects"
 * (Booleans, default false and true), "processorState" (a state to go on from), "hash"/"depth"
 * (Integer, default 0), and the sub-blocks "speciesFactory", "speciesHandler",
 * "reactionCreator", "reactionExecution" and "reactionEffects", whose values name the factory
 * (the registry's first one if missing; the simple species handler if "speciesHandler" is
 * missing) and which are passed to it. The random numbers come from the system's generator.
 */
public class MLRulesRevisedPopulationProcessorFactory extends ProcessorFactory {

  private static final long serialVersionUID = 8311476005217263420L;

  private static final double EFFICIENCY_INDEX = 0.1;

  @Override
  public IProcessor create(IModel model, IComputationTask computationTask, Partition partition,
      ParameterBlock params) {
    // Any value other than a ProcessorState, including none, starts a fresh state.
    Object state = params.getSubBlockValue("processorState");
    ParameterBlock hash = params.getSubBlock("hash");
    // Depth is 0 when either "hash" or its "depth" is missing.
    Integer depth = hash == null ? null : hash.<Integer>getSubBlockValue("depth");
    ParameterBlock handler = params.getSubBlock("speciesHandler");
    // The reaction handler is always the simple one and is not taken from the parameters.
    SimpleReactionHandler reactionHandler = new SimpleReactionHandler(true);
    setInstanceContext(reactionHandler, params);
    MLRulesRevisedPopulationProcessor processor = new MLRulesRevisedPopulationProcessor(model,
        state instanceof ProcessorState ? (ProcessorState) state
            : new MLRulesRevisedProcessorState(),
        flag(params, "debug", false), flag(params, "useReactionEffects", true),
        (SpeciesFactory) factory(AbstractSpeciesFactory.class, params, "speciesFactory"),
        new SimpleSpeciesHash(depth == null ? 0 : depth),
        handler == null ? new SimpleSpeciesHandler()
            : (ISpeciesHandler) create(AbstractSpeciesHandlerFactory.class, params,
                "speciesHandler"),
        reactionHandler,
        (IReactionCreator) create(AbstractReactionCreatorFactory.class, params,
            "reactionCreator"),
        (IReactionExecution) create(AbstractReactionExecutionFactory.class, params,
            "reactionExecution"),
        (IReactionEffects) create(AbstractReactionEffectsFactory.class, params,
            "reactionEffects"),
        SimSystem.getRNGGenerator().getNextRNG());
    processor.setComputationTask(computationTask);
    // The task may be null, and then no processor information is set.
    if (computationTask != null) {
      computationTask.setProcessorInfo(new ProcessorInformation(processor));
    }
    return processor;
  }

  /** @return the Boolean (or its text) in the sub-block, the default if there is none */
  private static boolean flag(ParameterBlock params, String name, boolean defaultValue) {
    Object value = params.getSubBlockValue(name);
    // Any text but "true" (case ignored) reads as false. "yes" therefore gives false, not the
    // default.
    return value == null ? defaultValue : Boolean.parseBoolean(value.toString());
  }

  /** @return the factory of the type that the sub-block names (the first one if none) */
  @SuppressWarnings({"unchecked", "rawtypes"})
  private static Factory<?> factory(Class<? extends AbstractFactory> type, ParameterBlock params,
      String name) {
    ParameterBlock block = params.getSubBlock(name);
    // An empty block makes the registry return its first factory of the type.
    return SimSystem.getRegistry().getFactory((Class) type,
        block == null ? new ParameterBlock() : block);
  }

  /** Creates an object through the factory the sub-block names, passing the sub-block. */
  private static Object create(Class<? extends AbstractFactory<?>> type, ParameterBlock params,
      String name) {
    ParameterBlock block = params.getSubBlock(name);
    // The same sub-block picks the factory and is then handed to it as its parameters.
    return factory(type, params, name).create(block == null ? new ParameterBlock() : block);
  }

  @Override
  public double getEfficencyIndex() {
    return EFFICIENCY_INDEX;
  }

  @Override
  public List<Class<?>> getSupportedInterfaces() {
    List<Class<?>> interfaces = new ArrayList<>();
    interfaces.add(IMLRulesModel.class);
    return interfaces;
  }

  @Override
  public boolean supportsSubPartitions() {
    return false;
  }
}
