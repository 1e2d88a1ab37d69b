package org.dormelix.core.base;

import java.io.Serializable;

import org.dormelix.core.observe.IObservable;

/**
 * An observable object with a simple id that is unique within this program run.
 */
public interface IEntity extends IObservable, Serializable {

  /**
   * Unique only within one program run, so not a key across runs.
   */
  long getSimpleId();
}
