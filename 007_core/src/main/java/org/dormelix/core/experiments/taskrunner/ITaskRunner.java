package org.dormelix.core.experiments.taskrunner;

import java.util.List;

/**
 * Runs the computation tasks of an experiment.
 */
public interface ITaskRunner {

  /**
   * Runs all tasks and returns when they are over.
   *
   * @throws RuntimeException
   *           the first failure of a task, after all tasks are over
   */
  void run(List<? extends Runnable> tasks);
}
