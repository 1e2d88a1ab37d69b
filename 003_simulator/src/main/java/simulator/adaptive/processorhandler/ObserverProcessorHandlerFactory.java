/*
 * Builds a processor handler that runs the given listener whenever the handled processor's model
 * notifies its observers. handle first drops any earlier registration, then registers a new
 * observer on the new model. release unregisters that observer, so each handler observes at most
 * one model at a time.
 */
package simulator.adaptive.processorhandler;

import org.dormelix.core.observe.IObservable;
import org.dormelix.core.observe.Observer;
import org.dormelix.core.parameters.ParameterBlock;
import org.dormelix.core.processor.IProcessor;

import simulator.adaptive.processorhandler.plugintype.ProcessorHandlerFactory;

/**
 * Creates the handler that observes the model of the handled processor: each step of a processor
 * announces the model's change.
 */
public class ObserverProcessorHandlerFactory extends ProcessorHandlerFactory {

  private static final long serialVersionUID = -6800318575843322512L;

  @Override
  public IProcessorHandler create(ParameterBlock parameters) {
    return new IProcessorHandler() {

      private IObservable observed;

      private Observer<IObservable> observer;

      @Override
      public void handle(IProcessor<?> processor, Runnable afterStep) {
        // Releasing first keeps the old model from still calling an earlier listener after the
        // handler switches processors.
        release();
        observer = new Observer<IObservable>() {

          private static final long serialVersionUID = 1L;

          @Override
          public void update(IObservable entity) {
            afterStep.run();
          }
        };
        observed = processor.getModel();
        observed.registerObserver(observer);
      }

      @Override
      public void release() {
        if (observed != null) {
          observed.unregisterObserver(observer);
          // Clearing the field makes a second release do nothing.
          observed = null;
        }
      }
    };
  }
}
