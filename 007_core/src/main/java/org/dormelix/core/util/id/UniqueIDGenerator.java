/*
 * Wraps a random UUID in an IUniqueID. Ids are equal only when both were made here and wrap the
 * same UUID, and they are ordered by their text form.
 */
package org.dormelix.core.util.id;

import java.util.UUID;

/**
 * Creates unique ids (random UUIDs).
 */
public final class UniqueIDGenerator {

  private UniqueIDGenerator() {
  }

  public static IUniqueID createUniqueID() {
    return new UniqueID(UUID.randomUUID());
  }

  /** A unique id backed by a UUID. */
  private static final class UniqueID implements IUniqueID {

    private static final long serialVersionUID = -2280716374911006637L;

    private final UUID uuid;

    UniqueID(UUID uuid) {
      this.uuid = uuid;
    }

    @Override
    public int compareTo(IUniqueID o) {
      // Compares text forms, so it can order against any IUniqueID, not only those made here.
      return toString().compareTo(o.toString());
    }

    @Override
    public boolean equals(Object o) {
      return o instanceof UniqueID && uuid.equals(((UniqueID) o).uuid);
    }

    @Override
    public int hashCode() {
      return uuid.hashCode();
    }

    @Override
    public String toString() {
      return uuid.toString();
    }
  }
}
