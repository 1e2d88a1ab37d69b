/*
 * Instruments each model with a new EventTimeObserver of the configured block length and keeps
 * that observer so the experiment can read its runtimes afterwards. Because each instrumentation
 * clears the list first, the observers returned are only those of the most recently instrumented
 * model.
 */
package experiments.instrumenter;

import java.util.ArrayList;
import java.util.List;

import org.dormelix.core.experiments.IComputationTaskConfiguration;
import org.dormelix.core.experiments.instrumentation.model.IModelInstrumenter;
import org.dormelix.core.model.IModel;
import org.dormelix.core.observe.IObservable;

/**
 * Attaches an {@link EventTimeObserver} to the model, which announces a change each step.
 *
 * @param <T>
 *          the type of the observed entity
 */
public class EventTimeInstrumenter<T extends IObservable> implements IModelInstrumenter {

  private static final long serialVersionUID = -1357925092306520911L;

  /**
   * Number of events per measured block, handed unchanged to every observer created here.
   */
  private final int length;

  private final List<EventTimeObserver<T>> observers = new ArrayList<>();

  public EventTimeInstrumenter(int length) {
    this.length = length;
  }

  @Override
  public void instrumentModel(IModel model, IComputationTaskConfiguration configuration) {
    EventTimeObserver<T> observer = new EventTimeObserver<>(length);
    model.registerObserver(observer);
    observers.clear();
    observers.add(observer);
  }

  @Override
  public List<EventTimeObserver<T>> getInstantiatedObservers() {
    // Returns the field itself, so later instrumentation changes what callers holding it see.
    return observers;
  }
}
