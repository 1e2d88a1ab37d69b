package experiments.util;

import java.io.IOException;
import java.util.List;
import java.util.logging.Level;

import org.dormelix.SimSystem;
import org.dormelix.core.experiments.BaseExperiment;
import org.dormelix.core.experiments.util.TaskRuntimeInformationListener;
import org.dormelix.core.observe.IObservable;
import org.dormelix.core.observe.IObserver;
import org.dormelix.core.util.misc.CSVWriter;

import experiments.instrumenter.EventTimeObserver;

/**
 * Runs a base experiment (in a thread pool) and, if it has a listener, writes the block runtimes
 * of its event time observers into a CSV file, one line per observer.
 */
public class ThreadBaseExperiment implements Runnable {

  private final BaseExperiment exp;

  private final TaskRuntimeInformationListener listener;

  private final String fileName;

  public ThreadBaseExperiment(BaseExperiment exp, TaskRuntimeInformationListener listener,
      String fileName) {
    this.exp = exp;
    this.listener = listener;
    this.fileName = fileName;
  }

  @Override
  public void run() {
    try {
      exp.execute();
      if (listener != null) {
        // Each observer of the listener becomes one CSV row, in list order.
        List<IObserver<? extends IObservable>> observers = listener.getAllModelObservers();
        Object[][] results = new Object[observers.size()][];
        for (int i = 0; i < observers.size(); i++) {
          // Rows for other observer types stay null, so row indices stay aligned with the observer
          // list.
          if (observers.get(i) instanceof EventTimeObserver) {
            results[i] = ((EventTimeObserver<?>) observers.get(i)).getRuntimes().toArray();
          }
        }
        CSVWriter.writeResult(results, fileName);
      }
    } catch (IOException | RuntimeException e) {
      // Failures are reported and not rethrown, so the pool thread ends normally.
      SimSystem.report(Level.SEVERE, "Base experiment " + fileName + " failed", e);
    }
  }
}
