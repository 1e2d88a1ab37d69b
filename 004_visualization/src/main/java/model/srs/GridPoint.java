/*
 * An immutable integer triple used both as a cell position and as a grid size; its value equality
 * lets it serve as a map key.
 */
package model.srs;

import java.io.Serializable;

/**
 * A point of the subvolume grid (or the grid's size): x, y, z.
 */
public final class GridPoint implements Serializable {

  private static final long serialVersionUID = -5470215716530781244L;

  private final int x;

  private final int y;

  private final int z;

  public GridPoint(int x, int y, int z) {
    this.x = x;
    this.y = y;
    this.z = z;
  }

  public int getX() {
    return x;
  }

  public int getY() {
    return y;
  }

  public int getZ() {
    return z;
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof GridPoint)) {
      return false;
    }
    GridPoint p = (GridPoint) o;
    return x == p.x && y == p.y && z == p.z;
  }

  @Override
  public int hashCode() {
    // Combines the coordinates with multiplier 31, e.g. (1,2,3) gives (31+2)*31+3 = 1026; equal
    // points always hash alike.
    return (x * 31 + y) * 31 + z;
  }

  @Override
  public String toString() {
    return "(" + x + "," + y + "," + z + ")";
  }
}
