package model.sr;

import java.io.Serializable;

/**
 * The state vector of a species/reaction model: one count per species, indexed as in the model's
 * object mapping.
 */
public interface IState extends Serializable {

  /**
   * Indices run from 0 to size() - 1, as in the model's object mapping.
   */
  long get(int index);

  void set(int index, long value);

  int size();
}
