/*
 * Extends a partition with the host it runs on and its sub-partitions, both fixed at construction.
 * BaseExperiment, for example, creates one with a null host and no sub-partitions for a whole
 * model run locally.
 */
package org.dormelix.core.distributed.partitioner.partitioning;

import java.io.Serializable;
import java.util.List;

import org.dormelix.core.distributed.partition.Partition;
import org.dormelix.core.model.IModel;

/**
 * A partition placed on a host (null: this machine), with its sub-partitions (null: none).
 */
public class AbstractExecutablePartition extends Partition {

  /**
   * The model is transient in Partition, so a serialised copy keeps host and sub-partitions but
   * not the model.
   */
  private static final long serialVersionUID = -7357212950434411096L;

  private final Serializable host;

  /**
   * Held as passed in, not copied, so later changes by the caller show through the getter.
   */
  private final List<Partition> subPartitions;

  public AbstractExecutablePartition(IModel model, Serializable host, List<Partition> subPartitions) {
    super(model);
    this.host = host;
    this.subPartitions = subPartitions;
  }

  public Serializable getHost() {
    return host;
  }

  public List<Partition> getSubPartitions() {
    return subPartitions;
  }
}
