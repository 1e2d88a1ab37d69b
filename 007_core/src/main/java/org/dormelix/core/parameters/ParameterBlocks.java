package org.dormelix.core.parameters;

/**
 * Null-safe helpers: a null block, a missing sub-block or a null value give the default.
 */
public final class ParameterBlocks {

  private ParameterBlocks() {
  }

  /**
   * Only a missing sub-block or null parent gives the default; an existing one with a null value
   * is returned.
   */
  public static ParameterBlock getSBOrDefault(ParameterBlock parent, String name,
      ParameterBlock defaultBlock) {
    ParameterBlock b = parent == null ? null : parent.getSubBlock(name);
    return b == null ? defaultBlock : b;
  }

  /** @return the value of the sub-block, or null */
  public static <V> V getSubBlockValue(ParameterBlock block, String name) {
    return block == null ? null : block.<V>getSubBlockValue(name);
  }

  public static <V> V getSubBlockValueOrDefault(ParameterBlock block, String name,
      V defaultValue) {
    // A stored null value gives the default too, as do a null block and a missing sub-block.
    V v = getSubBlockValue(block, name);
    return v == null ? defaultValue : v;
  }
}
