package org.dormelix.core.experiments.tasks.stoppolicy;

import java.io.Serializable;

/**
 * Decides when a computation task is finished.
 */
public interface IComputationTaskStopPolicy extends Serializable {

  /**
   * True means the computation task is finished.
   */
  boolean hasReachedEnd();
}
