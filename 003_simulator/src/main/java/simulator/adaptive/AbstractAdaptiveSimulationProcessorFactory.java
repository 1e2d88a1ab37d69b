package simulator.adaptive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.dormelix.SimSystem;
import org.dormelix.core.distributed.partition.Partition;
import org.dormelix.core.experiments.tasks.IComputationTask;
import org.dormelix.core.factories.AbstractFactory;
import org.dormelix.core.factories.Factory;
import org.dormelix.core.model.IModel;
import org.dormelix.core.parameters.ParameterBlock;
import org.dormelix.core.processor.IProcessor;
import org.dormelix.core.processor.plugintype.AbstractProcessorFactory;
import org.dormelix.core.processor.plugintype.ProcessorFactory;
import org.dormelix.core.registry.Registry;

import simulator.adaptive.past.plugintype.AbstractPastConsiderationFactory;
import simulator.adaptive.past.plugintype.PastConsiderationFactory;
import simulator.adaptive.preprocessor.plugintype.AbstractAdaptivePreprocessorFactory;
import simulator.adaptive.preprocessor.plugintype.AdaptivePreprocessorFactory;
import simulator.adaptive.processorhandler.plugintype.AbstractProcessorHandlerFactory;
import simulator.adaptive.processorhandler.plugintype.ProcessorHandlerFactory;
import simulator.adaptive.processorstate.plugintype.AbstractProcessorStateFactory;
import simulator.adaptive.processorstate.plugintype.ProcessorStateFactory;
import simulator.adaptive.reward.plugintype.AbstractRewardFactory;
import simulator.adaptive.reward.plugintype.RewardFactory;
import simulator.adaptive.strategy.EpsilonGreedySelectionFactory;
import simulator.adaptive.strategy.StaticSelectionFactory;
import simulator.adaptive.strategy.plugintype.AbstractSelectionStrategyFactory;
import simulator.adaptive.strategy.plugintype.SelectionStrategyFactory;
import simulator.adaptive.valuefunction.IValueFunction;
import simulator.adaptive.valuefunction.plugintype.AbstractValueFunctionFactory;
import simulator.adaptive.valuefunction.plugintype.ValueFunctionFactory;

/**
 * Creates {@link AdaptiveSimulationProcessor}s. The options are all configurations of the
 * registered processor factories that suit the model: for each factory (ordered by class name)
 * every combination of the plug-ins its template ({@link #getPluginTemplate(ProcessorFactory)})
 * names, so the list is the same every time and a learned value function fits again. Factories
 * named in "blacklist" (a list of class names, or their text separated by commas) are left out,
 * as are processor factories that the processor state or the preprocessor does not support. The
 * sub-blocks "reward", "preprocessor", "pastConsideration", "processorHandler", "strategy",
 * "valueFunction" (or an {@link IValueFunction} as value) and "processorState" name their
 * factories (default: the registry's first); "batchPolicies" is a list of blocks, each ending a
 * batch after "steps" steps or "time" simulation time (default: {@link #DEFAULT_BATCH_STEPS}
 * steps). Given as text (on the command line), the strategy's "epsilon" and "sequence" (numbers
 * separated by commas) may also stand beside the strategy.
 */
public abstract class AbstractAdaptiveSimulationProcessorFactory extends ProcessorFactory {

  private static final long serialVersionUID = -1851541812263870337L;

  public static final int DEFAULT_BATCH_STEPS = 100;

  /**
   * Adds what is specific to the simulator to the options.
   *
   * @return the final options
   */
  protected abstract List<ParameterBlock> addSpecificParameter(List<ParameterBlock> options);

  /**
   * @return the sub-blocks the options give the processor factory: a sub-block whose value is a
   *         plug-in type (an {@link AbstractFactory} class) stands for each factory registered
   *         for it; others are copied as they are. Here: none.
   */
  protected ParameterBlock getPluginTemplate(ProcessorFactory factory) {
    return new ParameterBlock();
  }

  @Override
  public IProcessor create(IModel model, IComputationTask computationTask, Partition partition,
      ParameterBlock params) {
    Registry registry = SimSystem.getRegistry();
    // Blocks are copies, so the entries added below do not change the caller's parameters. State
    // and preprocessor come first because they filter the options.
    ParameterBlock stateBlock = block(params, "processorState");
    ProcessorStateFactory stateFactory =
        registry.getFactory(AbstractProcessorStateFactory.class, stateBlock);
    ParameterBlock preBlock = block(params, "preprocessor");
    AdaptivePreprocessorFactory preFactory =
        registry.getFactory(AbstractAdaptivePreprocessorFactory.class, preBlock);
    // The options must exist before the value function and strategy, which both depend on their
    // number.
    List<ParameterBlock> options = addSpecificParameter(getOptions(model, stateFactory,
        preFactory, blacklist(params.getSubBlockValue("blacklist"))));
    // An empty list would leave the strategy no action to choose.
    if (options.isEmpty()) {
      throw new IllegalArgumentException("No processor configuration suits " + model.getName());
    }

    // A value function given as an object may be shared by several processors, hence the
    // synchronized calls on it. Otherwise a new one is created from its block.
    Object vf = params.getSubBlockValue("valueFunction");
    if (!(vf instanceof IValueFunction)) {
      ParameterBlock vfBlock = block(params, "valueFunction");
      vf = registry.<ValueFunctionFactory, AbstractValueFunctionFactory> getFactory(
          AbstractValueFunctionFactory.class, vfBlock).create(vfBlock);
    }
    IValueFunction valueFunction = (IValueFunction) vf;
    // The option list is sorted the same way each time, so a shared value function sees the same
    // indices on every creation.
    synchronized (valueFunction) {
      valueFunction.setOptions(options);
    }

    ParameterBlock strategyBlock = block(params, "strategy");
    // A key in the strategy block takes precedence over the same key in params. Only text is
    // converted; values that are already typed stay as they are.
    for (String key : new String[] {EpsilonGreedySelectionFactory.EPSILON,
        StaticSelectionFactory.SEQUENCE}) {
      Object value = strategyBlock.getSubBlockValue(key, params.getSubBlockValue(key));
      if (value instanceof String) {
        strategyBlock.addSubBl(key, typed(key, (String) value));
      }
    }
    // The strategy chooses among indices 0 to options.size() - 1.
    strategyBlock.addSubBl(SelectionStrategyFactory.NUM_OF_ACTIONS, options.size());

    // Each policy can only lower the limits, so the smallest wins. Policies {steps 50} and {steps
    // 200, time 1.5} give 50 steps or 1.5 time units.
    long batchSteps = Long.MAX_VALUE;
    double batchTime = Double.POSITIVE_INFINITY;
    List<ParameterBlock> policies = params.getSubBlockValue("batchPolicies");
    if (policies == null || policies.isEmpty()) {
      // Without policies, batches end after DEFAULT_BATCH_STEPS steps, and time never ends them.
      batchSteps = DEFAULT_BATCH_STEPS;
    } else {
      for (ParameterBlock p : policies) {
        Number steps = p.getSubBlockValue("steps");
        Number time = p.getSubBlockValue("time");
        // If no policy gives steps, batchSteps stays Long.MAX_VALUE, so only time ends a batch.
        batchSteps = Math.min(batchSteps, steps == null ? Long.MAX_VALUE : steps.longValue());
        // A policy without a time keeps the current limit.
        batchTime = Math.min(batchTime, time == null ? batchTime : time.doubleValue());
      }
    }

    ParameterBlock rewardBlock = block(params, "reward");
    ParameterBlock pastBlock = block(params, "pastConsideration");
    ParameterBlock handlerBlock = block(params, "processorHandler");
    return new AdaptiveSimulationProcessor<>(model, computationTask, partition,
        stateFactory.create(stateBlock), options,
        registry.<SelectionStrategyFactory, AbstractSelectionStrategyFactory> getFactory(
            AbstractSelectionStrategyFactory.class, strategyBlock).create(strategyBlock),
        valueFunction,
        registry.<RewardFactory, AbstractRewardFactory> getFactory(AbstractRewardFactory.class,
            rewardBlock).create(rewardBlock),
        preFactory.create(preBlock),
        registry.<PastConsiderationFactory, AbstractPastConsiderationFactory> getFactory(
            AbstractPastConsiderationFactory.class, pastBlock).create(pastBlock),
        registry.<ProcessorHandlerFactory, AbstractProcessorHandlerFactory> getFactory(
            AbstractProcessorHandlerFactory.class, handlerBlock).create(handlerBlock),
        batchSteps, batchTime);
  }

  /**
   * @return the options: blocks whose sub-block named {@link ProcessorFactory}'s class name holds
   *         a processor factory's name and its parameters
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  protected List<ParameterBlock> getOptions(IModel model, ProcessorStateFactory stateFactory,
      AdaptivePreprocessorFactory preFactory, List<String> blacklist) {
    Registry registry = SimSystem.getRegistry();
    // Only factories that support the model are candidates.
    List<ProcessorFactory> factories = new ArrayList<>(registry.getFactoryList(
        AbstractProcessorFactory.class, new ParameterBlock().addSubBl(MODEL, model)));
    // Sorting by class name keeps the option order, and so the indices a learned value function
    // refers to, the same between runs.
    factories.sort(Comparator.comparing(f -> f.getClass().getName()));
    List<ParameterBlock> options = new ArrayList<>();
    for (ProcessorFactory factory : factories) {
      ParameterBlock asValue = new ParameterBlock(factory);
      // Adaptive factories are skipped so that an option never nests this processor; so are
      // factories the state or preprocessor reject.
      if (factory instanceof AbstractAdaptiveSimulationProcessorFactory
          || isListed(blacklist, factory) || stateFactory.supportsParameters(asValue) <= 0
          || preFactory.supportsParameters(asValue) <= 0) {
        continue;
      }
      // Starting from the bare factory, each template entry multiplies the configurations: entries
      // with 2 and 3 plug-ins give 2 × 3 = 6.
      List<ParameterBlock> configs = new ArrayList<>();
      configs.add(new ParameterBlock(factory.getClass().getName()));
      ParameterBlock template = getPluginTemplate(factory);
      for (String name : template.getSubBlockNames()) {
        Object type = template.getSubBlockValue(name);
        List<ParameterBlock> next = new ArrayList<>();
        for (ParameterBlock config : configs) {
          // A plug-in type expands into one copy per registered, non-blacklisted factory, sorted
          // by class name. If all of them are blacklisted, next is empty and the factory
          // contributes no options.
          if (type instanceof Class && AbstractFactory.class.isAssignableFrom((Class<?>) type)) {
            List<Factory<?>> plugins = new ArrayList<>(registry.getFactoryList(
                (Class) type, new ParameterBlock()));
            plugins.sort(Comparator.comparing(f -> f.getClass().getName()));
            for (Factory<?> plugin : plugins) {
              if (!isListed(blacklist, plugin)) {
                ParameterBlock copy = config.getCopy();
                copy.addSubBl(name, plugin.getClass().getName());
                next.add(copy);
              }
            }
          } else {
            // Other entries are copied unchanged into every configuration.
            ParameterBlock copy = config.getCopy();
            copy.addSubBl(name, template.getSubBlock(name).getCopy());
            next.add(copy);
          }
        }
        configs = next;
      }
      for (ParameterBlock config : configs) {
        // Wrapped under ProcessorFactory's class name, where switchTo reads the configuration
        // back.
        options.add(new ParameterBlock().addSubBl(ProcessorFactory.class.getName(), config));
      }
    }
    return options;
  }

  private static boolean isListed(List<String> blacklist, Object factory) {
    // Either the full or the simple class name matches.
    return blacklist.contains(factory.getClass().getName())
        || blacklist.contains(factory.getClass().getSimpleName());
  }

  @SuppressWarnings("unchecked")
  private static List<String> blacklist(Object value) {
    if (value instanceof String) {
      // Spaces around commas are dropped: "A, B ,C" gives A, B and C.
      return Arrays.asList(((String) value).split("\\s*,\\s*"));
    }
    // Any other non-null value is taken as a list of class names.
    return value == null ? new ArrayList<String>() : (List<String>) value;
  }

  /** @return a copy of the sub-block (an empty block if there is none) */
  private static ParameterBlock block(ParameterBlock params, String name) {
    ParameterBlock b = params.getSubBlock(name);
    return b == null ? new ParameterBlock() : b.getCopy();
  }

  /** @return the text as a list of Integers (the sequence), a Double or an Integer */
  private static Object typed(String key, String text) {
    if (StaticSelectionFactory.SEQUENCE.equals(key)) {
      List<Integer> list = new ArrayList<>();
      for (String s : text.split("\\s*,\\s*")) {
        // Items are trimmed; an empty item throws NumberFormatException.
        list.add(Integer.valueOf(s.trim()));
      }
      return list;
    }
    // Whole numbers become Integer and others Double: "3" gives 3 and "0.1" gives 0.1. Non-numeric
    // text throws NumberFormatException.
    return text.matches("[-+]?\\d+") ? (Object) Integer.valueOf(text) : Double.valueOf(text);
  }
}
