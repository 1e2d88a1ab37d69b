package org.dormelix.core.processor;

import org.dormelix.core.base.Entity;
import org.dormelix.core.experiments.tasks.IComputationTask;
import org.dormelix.core.model.IModel;

/**
 * Base of the processors: holds the model, the state and the computation task; a step is
 * {@link #nextStep()}.
 */
public abstract class Processor<TimeBase extends Comparable<TimeBase>> extends Entity implements
    IProcessor<TimeBase> {

  private static final long serialVersionUID = -1905717468367722491L;

  private final IModel model;

  private ProcessorState state;

  /**
   * Transient: after deserialization the task is null until set again.
   */
  private transient IComputationTask computationTask;

  public Processor(IModel model) {
    // Each processor made this way gets its own new, empty state.
    this(model, new ProcessorState());
  }

  public Processor(IModel model, ProcessorState state) {
    this.model = model;
    this.state = state;
  }

  /** Computes one step; observers of the state are notified by the step itself. */
  protected abstract void nextStep();

  @Override
  public void executeNextStep() {
    // Only delegates, so subclasses implement nextStep alone.
    nextStep();
  }

  /**
   * Nothing to release here; subclasses holding resources override it.
   */
  @Override
  public void cleanUp() {
  }

  @Override
  public IModel getModel() {
    return model;
  }

  @Override
  public ProcessorState getState() {
    return state;
  }

  protected void setState(ProcessorState state) {
    this.state = state;
  }

  @Override
  public IComputationTask getComputationTask() {
    return computationTask;
  }

  @Override
  public void setComputationTask(IComputationTask computationTask) {
    this.computationTask = computationTask;
  }
}
