package model.construct;

import java.io.Serializable;

/**
 * A named part of a model; processes and actions know the construct that created them.
 */
public interface IBasicConstruct extends Serializable {

  /**
   * The name printed for the construct; processes print it before their parameters.
   */
  String getName();

  /**
   * The construct that created this one, or null for a prototype's copy or a root.
   */
  IBasicConstruct getParent();
}
