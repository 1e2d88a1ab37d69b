/*
 * Runs a list of tasks on a fixed-size pool that is created for each call. It waits for every task
 * in list order, then rethrows the first failure in that order, not the first in time. A task's
 * RuntimeException is rethrown as is; any other cause is wrapped in an IllegalStateException.
 */
package org.dormelix.core.experiments.taskrunner.parallel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.dormelix.core.experiments.taskrunner.ITaskRunner;

/**
 * Runs tasks on a fixed number of threads.
 */
public class ParallelComputationTaskRunner implements ITaskRunner {

  private final int threads;

  public ParallelComputationTaskRunner(int threads) {
    // Counts below 1 become 1, because Executors rejects a pool of zero threads.
    this.threads = Math.max(1, threads);
  }

  @Override
  public void run(List<? extends Runnable> tasks) {
    ExecutorService pool = Executors.newFixedThreadPool(threads);
    RuntimeException failure = null;
    try {
      List<Future<?>> futures = new ArrayList<>();
      for (Runnable t : tasks) {
        futures.add(pool.submit(t));
      }
      for (Future<?> f : futures) {
        try {
          f.get();
        } catch (ExecutionException e) {
          if (failure == null) {
            failure = e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause()
                : new IllegalStateException(e.getCause());
          }
        } catch (InterruptedException e) {
          Thread.currentThread().interrupt();
          throw new IllegalStateException("Interrupted while waiting for the tasks", e);
        }
      }
    } finally {
      // After normal waiting all tasks are done and this only frees the threads. If the wait was
      // interrupted, it also interrupts any tasks still running.
      pool.shutdownNow();
    }
    if (failure != null) {
      throw failure;
    }
  }
}
