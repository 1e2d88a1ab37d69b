/*
 * Runs a simulation locally: start() drives the local processor of the set ProcessorInformation
 * one step at a time, counting steps, until stopProcessor() is called or the stop policy reports
 * the end, and then cleans that processor up. pauseProcessor() and stopProcessor() are called from
 * other threads and meet the running loop through this object's monitor, with wait and notifyAll.
 * Both the stop policy and the processor information must be set before start(). A
 * SimTimeStopPolicy reads getSteps() and getTime() back from this run to decide when to end.
 */
package org.dormelix.core.simulationrun;

import java.util.ArrayList;
import java.util.List;

import org.dormelix.core.base.Entity;
import org.dormelix.core.experiments.IComputationTaskConfiguration;
import org.dormelix.core.experiments.tasks.ComputationTaskIDObject;
import org.dormelix.core.experiments.tasks.stoppolicy.IComputationTaskStopPolicy;
import org.dormelix.core.factories.IContext;
import org.dormelix.core.model.IModel;
import org.dormelix.core.processor.IProcessor;
import org.dormelix.core.processor.ProcessorInformation;

/**
 * A simulation run on this machine: {@link #start()} lets the local processor compute step by
 * step until the stop policy says stop (or the run is stopped), then cleans the processor up.
 */
public class SimulationRun extends Entity implements ISimulationRun {

  private static final long serialVersionUID = 1650443260374457214L;

  private final ComputationTaskIDObject id = new ComputationTaskIDObject();

  private final IModel model;

  private final IComputationTaskConfiguration config;

  private IComputationTaskStopPolicy stopPolicy;

  private ProcessorInformation processorInfo;

  /**
   * Counts the steps executed by start(); stop policies such as SimTimeStopPolicy read it to end
   * after a maximum number of steps.
   */
  private long steps;

  /**
   * Volatile because start() checks it in its loop without holding the lock, while stopProcessor()
   * sets it from another thread.
   */
  private volatile boolean stopping;

  private boolean pausing;

  private IContext context;

  private final List<IContext> childContexts = new ArrayList<>();

  public SimulationRun(IModel model, IComputationTaskConfiguration config) {
    this.model = model;
    this.config = config;
  }

  @Override
  public void start() {
    IProcessor<?> processor = processorInfo.getLocal();
    // Each pass first blocks while paused, then executes one step; the policy is asked again
    // before every pass, so it sees the step count and time left by the previous step.
    while (!stopping && !stopPolicy.hasReachedEnd()) {
      waitWhilePausing();
      processor.executeNextStep();
      steps++;
    }
    // Reached both when the policy ends the run and after a stop request, so the processor is
    // cleaned up in either case.
    processor.cleanUp();
  }

  private synchronized void waitWhilePausing() {
    // A loop rather than a single wait, so a wakeup only ends the wait once pausing is switched
    // off or the run is stopped; stopping also ends it, so a paused run can still be stopped.
    while (pausing && !stopping) {
      try {
        wait();
      } catch (InterruptedException e) {
        // Restores the interrupt flag and treats the interrupt as a stop request, so the run loop
        // ends.
        Thread.currentThread().interrupt();
        stopping = true;
      }
    }
  }

  /** @return the processor's simulation time (a number), or the start time before it exists */
  public double getTime() {
    // Until a local processor is set, the time falls back to the start time, which is 0.
    if (!isProcessorRunnable()) {
      return getStartTime();
    }
    // The processor's time must be a Number, or the cast fails.
    return ((Number) processorInfo.getLocal().getTime()).doubleValue();
  }

  /** @return the number of steps computed so far */
  public long getSteps() {
    return steps;
  }

  @Override
  public double getStartTime() {
    return 0;
  }

  @Override
  public IComputationTaskStopPolicy getStopPolicy() {
    return stopPolicy;
  }

  public void setStopPolicy(IComputationTaskStopPolicy stopPolicy) {
    this.stopPolicy = stopPolicy;
  }

  @Override
  public synchronized boolean isPausing() {
    return pausing;
  }

  @Override
  public boolean isProcessorRunnable() {
    return processorInfo != null && processorInfo.getLocal() != null;
  }

  @Override
  public synchronized void pauseProcessor() {
    // Toggles: a first call pauses and a second resumes; notifyAll wakes a run waiting in
    // waitWhilePausing so it rechecks the flag.
    pausing = !pausing;
    notifyAll();
  }

  @Override
  public synchronized void stopProcessor() {
    stopping = true;
    notifyAll();
  }

  @Override
  public IModel getModel() {
    return model;
  }

  @Override
  public ProcessorInformation getProcessorInfo() {
    return processorInfo;
  }

  @Override
  public void setProcessorInfo(ProcessorInformation processorInfo) {
    this.processorInfo = processorInfo;
  }

  @Override
  public ComputationTaskIDObject getUniqueIdentifier() {
    return id;
  }

  @Override
  public IComputationTaskConfiguration getConfig() {
    return config;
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
  public synchronized void registerContext(IContext child) {
    childContexts.add(child);
  }

  @Override
  public synchronized List<IContext> getChildContexts() {
    // A copy made under the lock, so callers can iterate it while other threads register contexts.
    return new ArrayList<>(childContexts);
  }
}
