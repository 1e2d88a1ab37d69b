package simulator.adaptive.processorhandler;

import org.dormelix.core.processor.IProcessor;

/**
 * Lets the adaptive simulation processor hear of each step of the processor it currently runs.
 */
public interface IProcessorHandler {

  /**
   * From now on, runs the listener after each step of the processor (instead of the one handled
   * before).
   */
  void handle(IProcessor<?> processor, Runnable afterStep);

  /** Stops handling. */
  void release();
}
