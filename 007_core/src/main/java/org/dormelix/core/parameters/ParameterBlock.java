package org.dormelix.core.parameters;

import java.io.Serializable;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

/**
 * A tree of parameters: each block has an optional value and named sub-blocks.
 */
public class ParameterBlock implements Serializable {

  private static final long serialVersionUID = -6247213090571123384L;

  private Object value;

  private final Map<String, ParameterBlock> subBlocks = new LinkedHashMap<>();

  public ParameterBlock() {
  }

  public ParameterBlock(Object value) {
    this.value = value;
  }

  /**
   * Adds (or replaces) a sub-block: a {@link ParameterBlock} is taken as it is, any other value
   * is wrapped into a new block.
   *
   * @return this block, for chaining
   */
  public ParameterBlock addSubBl(String name, Object value) {
    addSubBlock(name, value);
    return this;
  }

  /**
   * Like {@link #addSubBl(String, Object)}.
   *
   * @return the added sub-block
   */
  public ParameterBlock addSubBlock(String name, Object value) {
    ParameterBlock block =
        value instanceof ParameterBlock ? (ParameterBlock) value : new ParameterBlock(value);
    subBlocks.put(name, block);
    return block;
  }

  /** @return the sub-block, or null */
  public ParameterBlock getSubBlock(String name) {
    return subBlocks.get(name);
  }

  public boolean hasSubBlock(String name) {
    return subBlocks.containsKey(name);
  }

  /** @return the names of the sub-blocks, in the order they were first added */
  public java.util.Set<String> getSubBlockNames() {
    return java.util.Collections.unmodifiableSet(subBlocks.keySet());
  }

  /** @return the value of the sub-block, or null if there is no such sub-block */
  @SuppressWarnings("unchecked")
  public <V> V getSubBlockValue(String name) {
    ParameterBlock block = subBlocks.get(name);
    return block == null ? null : (V) block.value;
  }

  /** @return the value of the sub-block, or the default if there is none or it is null */
  public <V> V getSubBlockValue(String name, V defaultValue) {
    V v = getSubBlockValue(name);
    return v == null ? defaultValue : v;
  }

  public Object getValue() {
    return value;
  }

  public void setValue(Object value) {
    this.value = value;
  }

  /** @return a copy of the whole tree; the values themselves are shared */
  public ParameterBlock getCopy() {
    ParameterBlock copy = new ParameterBlock(value);
    for (Map.Entry<String, ParameterBlock> e : subBlocks.entrySet()) {
      copy.subBlocks.put(e.getKey(), e.getValue().getCopy());
    }
    return copy;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof ParameterBlock)) {
      return false;
    }
    ParameterBlock other = (ParameterBlock) o;
    return Objects.deepEquals(value, other.value) && subBlocks.equals(other.subBlocks);
  }

  @Override
  public int hashCode() {
    return 31 * Arrays.deepHashCode(new Object[] {value}) + subBlocks.hashCode();
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    if (value != null) {
      sb.append(value.getClass().isArray() ? Arrays.deepToString(new Object[] {value}) : value);
    }
    if (!subBlocks.isEmpty()) {
      sb.append(subBlocks);
    }
    return sb.toString();
  }
}
