package org.dormelix.core.processor;

import org.dormelix.core.model.IModel;

/**
 * Base of the processors that compute a model on their own (not as part of a processor tree):
 * the computation task runs them step by step until its stop policy says stop.
 */
public abstract class RunnableProcessor<TimeBase extends Comparable<TimeBase>> extends
    Processor<TimeBase> {

  private static final long serialVersionUID = 6329846131962263701L;

  /**
   * Always starts with a new, empty processor state.
   */
  public RunnableProcessor(IModel model) {
    super(model);
  }
}
