package org.dormelix.core.experiments;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.dormelix.SimSystem;
import org.dormelix.core.data.model.IModelReader;
import org.dormelix.core.data.model.read.plugintype.AbstractModelReaderFactory;
import org.dormelix.core.data.model.read.plugintype.ModelReaderFactory;
import org.dormelix.core.data.runtime.CSVFileDataStorage;
import org.dormelix.core.data.runtime.IWriteReadDataStorage;
import org.dormelix.core.distributed.partitioner.partitioning.AbstractExecutablePartition;
import org.dormelix.core.experiments.instrumentation.computation.IComputationInstrumenter;
import org.dormelix.core.experiments.instrumentation.model.IModelInstrumenter;
import org.dormelix.core.experiments.instrumentation.model.plugintype.ModelInstrumenterFactory;
import org.dormelix.core.experiments.taskrunner.ITaskRunner;
import org.dormelix.core.model.IModel;
import org.dormelix.core.observe.INotifyingObserver;
import org.dormelix.core.observe.IObservable;
import org.dormelix.core.observe.IObserver;
import org.dormelix.core.observe.IStoringObserver;
import org.dormelix.core.observe.listener.IObserverListener;
import org.dormelix.core.observe.listener.plugintype.AbstractObserverListenerFactory;
import org.dormelix.core.observe.listener.plugintype.ObserverListenerFactory;
import org.dormelix.core.parameters.ParameterBlock;
import org.dormelix.core.parameters.ParameterizedFactory;
import org.dormelix.core.processor.IProcessor;
import org.dormelix.core.processor.ProcessorInformation;
import org.dormelix.core.processor.plugintype.AbstractProcessorFactory;
import org.dormelix.core.processor.plugintype.ProcessorFactory;
import org.dormelix.core.simulationrun.SimulationRun;
import org.dormelix.core.simulationrun.stoppolicy.SimTimeStopPolicy;
import org.dormelix.gui.application.AbstractWindow;

/**
 * An experiment: runs a model a number of times (replications). Each replication reads the model
 * with the reader the registry picks for the model's URI, creates the processor through the
 * processor factory the registry picks for the processor parameters (their value names it),
 * attaches the observers of the model and computation instrumenters and runs until the simulation
 * stop time or step count is reached. The listeners of the execution controller hear of each run.
 */
public class BaseExperiment {

  /** Stop time of the runs unless another is set. */
  public static final double DEFAULT_SIM_STOP_TIME = 1.0;

  private URI modelLocation;

  private ParameterBlock processorFactoryParameters = new ParameterBlock();

  /**
   * Zero or less means no replications, so execute returns at once.
   */
  private int repeatRuns = 1;

  private double simStopTime = DEFAULT_SIM_STOP_TIME;

  /**
   * Long.MAX_VALUE: in effect only the stop time ends a run.
   */
  private long simStopSteps = Long.MAX_VALUE;

  private final List<ParameterizedFactory<?>> modelInstrumenterFactories = new ArrayList<>();

  private final List<ParameterizedFactory<?>> computationInstrumenterFactories = new ArrayList<>();

  private ParameterizedFactory<?> taskRunnerFactory;

  private IWriteReadDataStorage dataStorage;

  private final ExecutionController executionController = new ExecutionController();

  /**
   * Runs all replications (through the task runner, if one is set; else one after the other) and
   * returns when they are over.
   *
   * @throws RuntimeException
   *           the first failure of a replication, e.g. when no reader accepts the model's URI
   */
  public void execute() {
    List<Runnable> runs = new ArrayList<>();
    for (int i = 0; i < repeatRuns; i++) {
      // Each replication reads the model anew and gets its own processor and observers; only the
      // data storage and the execution controller are shared.
      runs.add(this::runReplication);
    }
    if (taskRunnerFactory == null) {
      // Runs one after the other in the calling thread; a failing replication ends execute, and
      // the remaining ones do not run.
      for (Runnable r : runs) {
        r.run();
      }
    } else {
      // A new runner for each execute call, given all replications at once.
      ITaskRunner runner = (ITaskRunner) taskRunnerFactory.getFactory()
          .create(taskRunnerFactory.getParameters());
      runner.run(runs);
    }
  }

  @SuppressWarnings("unchecked")
  private void runReplication() {
    ComputationTaskConfiguration config =
        new ComputationTaskConfiguration(modelLocation, processorFactoryParameters);
    IModel model = readModel();
    SimulationRun run = new SimulationRun(model, config);
    run.setStopPolicy(new SimTimeStopPolicy(run, simStopTime, simStopSteps));

    List<IObserver<? extends IObservable>> modelObservers = new ArrayList<>();
    // Model instrumenters work on the model before the processor is created from it.
    for (ParameterizedFactory<?> pf : modelInstrumenterFactories) {
      IModelInstrumenter instrumenter =
          (IModelInstrumenter) pf.getFactory().create(instrumenterParameters(pf));
      instrumenter.instrumentModel(model, config);
      modelObservers.addAll(instrumenter.getInstantiatedObservers());
    }

    // A copy, so the model, run and partition added below stay out of the shared block used by
    // later and parallel replications.
    ParameterBlock params = processorFactoryParameters.getCopy();
    params.addSubBlock(ProcessorFactory.MODEL, model);
    params.addSubBlock(ProcessorFactory.TASK, run);
    // The whole model, on this machine (null host), without sub-partitions.
    params.addSubBlock(ProcessorFactory.PARTITION,
        new AbstractExecutablePartition(model, null, null));
    // The registry picks the factory from the parameters; with an AlgoSelectionRegistry, this
    // choice is recorded.
    ProcessorFactory factory =
        SimSystem.getRegistry().getFactory(AbstractProcessorFactory.class, params);
    IProcessor<?> processor = factory.create(params);
    processor.setComputationTask(run);
    // Processor information that is already set, for example by the processor, is kept.
    if (run.getProcessorInfo() == null) {
      run.setProcessorInfo(new ProcessorInformation(processor));
    }

    List<IObserver<? extends IObservable>> computationObservers = new ArrayList<>();
    // Computation instrumenters come after the processor is attached, because they instrument the
    // run.
    for (ParameterizedFactory<?> pf : computationInstrumenterFactories) {
      IComputationInstrumenter instrumenter =
          (IComputationInstrumenter) pf.getFactory().create(instrumenterParameters(pf));
      instrumenter.instrumentComputation(run);
      computationObservers.addAll(instrumenter.<IObserver<? extends IObservable>> getInstantiatedObservers());
    }

    List<IObserver<? extends IObservable>> observers = new ArrayList<>(modelObservers);
    observers.addAll(computationObservers);
    for (IObserver<? extends IObservable> observer : observers) {
      // Observers that already have a storage keep it; the others share this experiment's storage.
      if (observer instanceof IStoringObserver
          && ((IStoringObserver<?, ?>) observer).getDataStorage() == null) {
        ((IStoringObserver<?, IWriteReadDataStorage>) observer).setDataStorage(dataStorage());
      }
    }
    ComputationTaskRuntimeInformation info =
        new ComputationTaskRuntimeInformation(run, modelObservers, computationObservers);
    // Listeners are attached and the controller is told before the run starts, so they hear it
    // from its start.
    attachObserverListeners(info, observers);
    executionController.computationTaskInitialized(info);
    run.start();
    // Not reached if the run throws; the failure then leaves this replication.
    executionController.computationTaskExecuted(info);
  }

  /**
   * Gives each notifying observer of the task a listener from the observer listener factory that
   * suits its class best (none if none suits); a listener that is a window opens, if there is a
   * display.
   */
  private void attachObserverListeners(ComputationTaskRuntimeInformation info,
      List<IObserver<? extends IObservable>> observers) {
    for (IObserver<? extends IObservable> observer : observers) {
      if (!(observer instanceof INotifyingObserver)) {
        continue;
      }
      // Candidates for the observer's class; only the first one is used.
      List<ObserverListenerFactory> factories = SimSystem.getRegistry().getFactoryList(
          AbstractObserverListenerFactory.class, new ParameterBlock().addSubBl(
              AbstractObserverListenerFactory.OBSERVER_CLASS, observer.getClass()));
      if (!factories.isEmpty()) {
        // A new listener for each observer, initialised with the task before it is registered.
        IObserverListener listener = factories.get(0).create(new ParameterBlock());
        listener.init(info);
        ((INotifyingObserver) observer).registerListener(listener);
        // Windows open only when there is a display, so headless runs don't fail here.
        if (listener instanceof AbstractWindow && !GraphicsEnvironment.isHeadless()) {
          ((AbstractWindow) listener).open();
        }
      }
    }
  }

  /** @return the storage of the storing observers: the file {@code storage.csv} unless set */
  private synchronized IWriteReadDataStorage dataStorage() {
    // Synchronized and created lazily: parallel replications share one file, storage.csv in the
    // working directory, which is appended to.
    if (dataStorage == null) {
      dataStorage = new CSVFileDataStorage(new File("storage.csv"));
    }
    return dataStorage;
  }

  /**
   * Call before execute; observers that were already given a storage keep it.
   */
  public void setDataStorage(IWriteReadDataStorage dataStorage) {
    this.dataStorage = dataStorage;
  }

  private IModel readModel() {
    // The reader is chosen by the model's URI alone.
    ParameterBlock block = new ParameterBlock().addSubBl(ModelReaderFactory.URI, modelLocation);
    ModelReaderFactory factory =
        SimSystem.getRegistry().getFactory(AbstractModelReaderFactory.class, block);
    IModelReader reader = factory.create(block);
    // The model gets no parameters (an empty map).
    return reader.read(modelLocation, new HashMap<String, Object>());
  }

  private ParameterBlock instrumenterParameters(ParameterizedFactory<?> pf) {
    // Copied so that adding the model URI leaves the factory's own block unchanged; null
    // parameters give a fresh block.
    ParameterBlock params =
        pf.getParameters() == null ? new ParameterBlock() : pf.getParameters().getCopy();
    return params.addSubBl(ModelInstrumenterFactory.MODEL_URI, modelLocation);
  }

  public void setModelLocation(URI modelLocation) {
    this.modelLocation = modelLocation;
  }

  /**
   * @param parameters
   *          the processor's parameters; their value names the processor factory
   */
  public void setProcessorFactoryParameters(ParameterBlock parameters) {
    // Kept, not copied, so later changes by the caller reach later replications.
    this.processorFactoryParameters = parameters;
  }

  public void setRepeatRuns(int repeatRuns) {
    this.repeatRuns = repeatRuns;
  }

  public void setDefaultSimStopTime(double simStopTime) {
    this.simStopTime = simStopTime;
  }

  /** Runs stop after this number of steps at the latest. */
  public void setDefaultSimStopSteps(long simStopSteps) {
    this.simStopSteps = simStopSteps;
  }

  /** Makes the factory the only model instrumenter factory. */
  public void setModelInstrumenterFactory(ParameterizedFactory<?> factory) {
    // Removes all earlier model instrumenter factories first.
    modelInstrumenterFactories.clear();
    modelInstrumenterFactories.add(factory);
  }

  public void addModelInstrumenterFactory(ParameterizedFactory<?> factory) {
    modelInstrumenterFactories.add(factory);
  }

  public void addComputationInstrumenterFactory(ParameterizedFactory<?> factory) {
    computationInstrumenterFactories.add(factory);
  }

  /** @param factory creates the {@link ITaskRunner} that runs the replications */
  public void setTaskRunnerFactory(ParameterizedFactory<?> factory) {
    this.taskRunnerFactory = factory;
  }

  public ExecutionController getExecutionController() {
    return executionController;
  }
}
