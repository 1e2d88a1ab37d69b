/*
 * Identifies a task by a UUID drawn at random when the object is built. Equality, hash and text
 * all come from that UUID, so two instances are equal only if one is a serialized copy of the
 * other.
 */
package org.dormelix.core.experiments.tasks;

import java.io.Serializable;
import java.util.UUID;

/**
 * Identifies a computation task.
 */
public class ComputationTaskIDObject implements Serializable {

  private static final long serialVersionUID = -2879163328046373317L;

  private final UUID id = UUID.randomUUID();

  @Override
  public boolean equals(Object o) {
    return o instanceof ComputationTaskIDObject && id.equals(((ComputationTaskIDObject) o).id);
  }

  @Override
  public int hashCode() {
    return id.hashCode();
  }

  @Override
  public String toString() {
    return id.toString();
  }
}
