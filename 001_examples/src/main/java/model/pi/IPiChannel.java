package model.pi;

import java.io.Serializable;

/**
 * A pi-calculus name. Names are told apart by identity: a send and a receive can meet only on the
 * same channel object.
 */
public interface IPiChannel extends Serializable {

  /**
   * This is only a label for printing, so two distinct channels may share a name.
   */
  String getName();
}
