package model.sr;

import org.dormelix.core.model.variables.LongVariable;

/**
 * A state vector held in a plain long array; the initial values are copied from the variables.
 */
public class PrimitiveState implements IState {

  private static final long serialVersionUID = -2538064461374931290L;

  private final long[] values;

  /**
   * The values are copied once; later changes to the variables do not reach this state, nor the
   * reverse.
   */
  public PrimitiveState(LongVariable[] variables) {
    values = new long[variables.length];
    for (int i = 0; i < values.length; i++) {
      values[i] = variables[i].getValue();
    }
  }

  @Override
  public long get(int index) {
    // An index outside 0 to size() - 1 throws an ArrayIndexOutOfBoundsException.
    return values[index];
  }

  @Override
  public void set(int index, long value) {
    values[index] = value;
  }

  @Override
  public int size() {
    return values.length;
  }
}
