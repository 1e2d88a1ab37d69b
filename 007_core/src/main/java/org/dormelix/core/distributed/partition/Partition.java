package org.dormelix.core.distributed.partition;

import java.io.Serializable;

import org.dormelix.core.model.IModel;

/**
 * A part of a model handed to one processor (the whole model when it is not split).
 */
public class Partition implements Serializable {

  private static final long serialVersionUID = 5461196240167732950L;

  /**
   * Transient: a deserialised partition has a null model.
   */
  private final transient IModel model;

  public Partition(IModel model) {
    this.model = model;
  }

  public IModel getModel() {
    return model;
  }
}
