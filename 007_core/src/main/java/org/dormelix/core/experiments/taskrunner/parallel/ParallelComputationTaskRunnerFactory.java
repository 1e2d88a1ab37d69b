package org.dormelix.core.experiments.taskrunner.parallel;

import org.dormelix.core.experiments.taskrunner.ITaskRunner;
import org.dormelix.core.factories.Factory;
import org.dormelix.core.parameters.ParameterBlock;

/**
 * Creates task runners that run tasks in parallel on {@link #NUM_CORES} threads (default: the
 * number of processors).
 */
public class ParallelComputationTaskRunnerFactory extends Factory<ITaskRunner> {

  private static final long serialVersionUID = 3529618563880420397L;

  public static final String NUM_CORES = "Number of used cores";

  @Override
  public ITaskRunner create(ParameterBlock parameters) {
    // Null parameters or a missing NUM_CORES use every available processor.
    Integer cores = parameters == null ? null : parameters.getSubBlockValue(NUM_CORES);
    // A count of 0 or less still gives one thread; the runner clamps it.
    return new ParallelComputationTaskRunner(
        cores != null ? cores : Runtime.getRuntime().availableProcessors());
  }
}
