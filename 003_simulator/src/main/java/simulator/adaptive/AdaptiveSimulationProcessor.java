package simulator.adaptive;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.dormelix.SimSystem;
import org.dormelix.core.distributed.partition.Partition;
import org.dormelix.core.experiments.tasks.IComputationTask;
import org.dormelix.core.factories.Factory;
import org.dormelix.core.factories.IContext;
import org.dormelix.core.model.IModel;
import org.dormelix.core.parameters.ParameterBlock;
import org.dormelix.core.processor.IProcessor;
import org.dormelix.core.processor.ProcessorInformation;
import org.dormelix.core.processor.ProcessorState;
import org.dormelix.core.processor.RunnableProcessor;
import org.dormelix.core.processor.plugintype.ProcessorFactory;

import simulator.adaptive.past.IPastConsideration;
import simulator.adaptive.preprocessor.IAdaptivePreprocessor;
import simulator.adaptive.processorhandler.IProcessorHandler;
import simulator.adaptive.reward.IReward;
import simulator.adaptive.strategy.ISelectionStrategy;
import simulator.adaptive.valuefunction.IValueFunction;

/**
 * The adaptive simulation processor: runs the simulation in batches, each with one of the
 * processor configurations (options). After each step it gathers the data of the adaptive sources
 * of the current processor (the plug-ins created for it, which register with this processor as
 * their context) into a {@link State} for the preprocessor. At the end of a batch it rewards the
 * choice made for the batch, hands the reward to the value function, and lets the strategy choose
 * the option for the next batch in the preprocessed state; a new choice replaces the processor by
 * one of the new option that goes on with the shared processor state and model. The processor is
 * also the context under which the value function keeps the run's data.
 *
 * @param <T>
 *          the type of the simulation time
 */
public class AdaptiveSimulationProcessor<T extends Comparable<T>> extends RunnableProcessor<T>
    implements IContext {

  private static final long serialVersionUID = -4305417000932931862L;

  private final Partition partition;

  private final List<ParameterBlock> options;

  private final ISelectionStrategy strategy;

  private final IValueFunction valueFunction;

  private final IReward reward;

  private final IAdaptivePreprocessor preprocessor;

  private final IPastConsideration pastConsideration;

  private final IProcessorHandler handler;

  private final long batchSteps;

  private final double batchTime;

  private IProcessor<T> processor;

  private int action;

  /** The state in which the current action was chosen. */
  private State state;

  private long stepsInBatch;

  private long batchStart;

  private double batchStartTime;

  private IContext context;

  private final List<IContext> children = new CopyOnWriteArrayList<>();

  /**
   * @param batchSteps
   *          a batch ends after this number of steps ...
   * @param batchTime
   *          ... or once this much simulation time has passed, whatever comes first
   */
  public AdaptiveSimulationProcessor(IModel model, IComputationTask task, Partition partition,
      ProcessorState processorState, List<ParameterBlock> options, ISelectionStrategy strategy,
      IValueFunction valueFunction, IReward reward, IAdaptivePreprocessor preprocessor,
      IPastConsideration pastConsideration, IProcessorHandler handler, long batchSteps,
      double batchTime) {
    super(model);
    // The processor state is shared: every processor created in switchTo receives it and continues
    // from it.
    setState(processorState);
    setComputationTask(task);
    this.partition = partition;
    this.options = options;
    this.strategy = strategy;
    this.valueFunction = valueFunction;
    this.reward = reward;
    this.preprocessor = preprocessor;
    this.pastConsideration = pastConsideration;
    this.handler = handler;
    this.batchSteps = batchSteps;
    this.batchTime = batchTime;
    // Registering as the task's child context gives the value function a context under which to
    // keep this run's data.
    if (task != null) {
      setContext(task);
      task.registerContext(this);
    }
    // The first state comes from whatever the preprocessor holds already, with -1 because no
    // action has been taken yet. Clearing starts the first batch's collection fresh.
    state = pastConsideration.consider(preprocessor.preprocess(), -1);
    preprocessor.clear();
    // switchTo needs the options and state set above, and it sets the processor that getTime
    // relies on.
    switchTo(strategy.nextAction(state, valueFunction));
  }

  /** Replaces the processor by one of the option, going on with the shared state. */
  @SuppressWarnings("unchecked")
  protected void switchTo(int option) {
    action = option;
    ParameterBlock params =
        options.get(option).getSubBlock(ProcessorFactory.class.getName()).getCopy();
    // the plug-ins created for the processor get this processor as their context
    for (String name : params.getSubBlockNames()) {
      // Each plug-in block gets this processor as its context, so the plug-ins register as
      // children and their adaptive data is gathered.
      params.getSubBlock(name).addSubBl(Factory.CONTEXT, this);
    }
    params.addSubBl(Factory.CONTEXT, this);
    params.addSubBl("processorState", getState());
    Object factory = options.get(option).getSubBlockValue("factory");
    if (!(factory instanceof ProcessorFactory)) {
      // Without a factory object in the option, the factory is looked up by the class name held as
      // the block's value.
      factory = SimSystem.getRegistry().getFactory((String) params.getValue());
    }
    // The old processor's handler is released and its children forgotten before the plug-ins of
    // the new processor register.
    handler.release();
    children.clear();
    processor = ((ProcessorFactory) factory).create(getModel(), getComputationTask(), partition,
        params);
    processor.setComputationTask(getComputationTask());
    if (getComputationTask() != null) {
      getComputationTask().setProcessorInfo(new ProcessorInformation(this));
    }
    // After each step of the new processor, its sources' data goes to the preprocessor.
    handler.handle(processor, this::addCurrentState);
    stepsInBatch = 0;
    // The batch counters restart with every new processor.
    batchStartTime = ((Number) getTime()).doubleValue();
    batchStart = System.nanoTime();
  }

  /** Adds the data of the adaptive sources after a step. */
  protected void addCurrentState() {
    Map<String, Object> data = new HashMap<>();
    for (IContext c : children) {
      if (c instanceof IAdaptiveSource) {
        data.putAll(((IAdaptiveSource) c).getAdaptiveData());
      }
    }
    preprocessor.addState(new State(data));
  }

  @Override
  protected void nextStep() {
    processor.executeNextStep();
    stepsInBatch++;
    // A criterion set to Long.MAX_VALUE or infinity never ends a batch.
    if (stepsInBatch >= batchSteps
        || ((Number) getTime()).doubleValue() - batchStartTime >= batchTime) {
      endBatch();
    }
  }

  /** Rewards the current choice and makes the next one. */
  protected void endBatch() {
    // The reward, from this batch's wall-clock nanoseconds and steps, belongs to the action chosen
    // in the old state, so it must be added before state is replaced.
    valueFunction.addEntry(state, action,
        reward.getReward(System.nanoTime() - batchStart, stepsInBatch), this);
    state = pastConsideration.consider(preprocessor.preprocess(), action);
    preprocessor.clear();
    int next = strategy.nextAction(state, valueFunction);
    // Keeping the same action keeps the processor; only the batch counters restart.
    if (next != action) {
      switchTo(next);
    } else {
      stepsInBatch = 0;
      batchStartTime = ((Number) getTime()).doubleValue();
      batchStart = System.nanoTime();
    }
  }

  /** Rewards the last batch as the final one and cleans the processor up. */
  @Override
  public void cleanUp() {
    // A batch with steps gets the final reward. With no steps, the previous batch was already
    // rewarded in endBatch.
    if (stepsInBatch > 0) {
      valueFunction.addLastEntry(state, action,
          reward.getReward(System.nanoTime() - batchStart, stepsInBatch), this);
    } else {
      // closes the observation left open by the last batch
      valueFunction.addEntry(state, action, 0.0, this);
    }
    synchronized (valueFunction) {
      // This drops the run's data from the value function, which may be shared.
      valueFunction.removeContextData(this);
    }
    // The handler is released before the processor it watches is cleaned up.
    handler.release();
    processor.cleanUp();
  }

  @Override
  public T getTime() {
    return processor.getTime();
  }

  @Override
  public void setContext(IContext context) {
    this.context = context;
  }

  @Override
  public IContext getContext() {
    return context;
  }

  @Override
  public void registerContext(IContext child) {
    children.add(child);
  }

  @Override
  public List<IContext> getChildContexts() {
    return children;
  }
}
