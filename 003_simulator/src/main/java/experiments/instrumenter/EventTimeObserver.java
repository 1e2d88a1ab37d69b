package experiments.instrumenter;

import java.util.ArrayList;
import java.util.List;

import org.dormelix.core.observe.IObservable;
import org.dormelix.core.observe.Observer;

/**
 * Measures the wall-clock time of each block of events: every {@code length} updates (one per
 * step of the observed entity) it adds the nanoseconds the block took.
 *
 * @param <T>
 *          the type of the observed entity
 */
public class EventTimeObserver<T extends IObservable> extends Observer<T> {

  private static final long serialVersionUID = 6203498366212094047L;

  private final int length;

  private final List<Long> runtimes = new ArrayList<>();

  private int events;

  /**
   * Timing starts at construction, so the first block also includes the time before the first
   * step.
   */
  private long blockStart = System.nanoTime();

  public EventTimeObserver(int length) {
    this.length = length;
  }

  @Override
  public void update(T entity) {
    // length must be positive; 0 throws ArithmeticException. A trailing partial block is never
    // recorded: 250 events with length 100 give two entries.
    if (++events % length == 0) {
      long now = System.nanoTime();
      runtimes.add(now - blockStart);
      blockStart = now;
    }
  }

  /** @return the runtimes of the finished blocks, in nanoseconds */
  public List<Long> getRuntimes() {
    return runtimes;
  }
}
