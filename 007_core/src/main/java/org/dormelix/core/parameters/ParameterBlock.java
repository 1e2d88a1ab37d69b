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

  /**
   * Linked map keeps first insertion order; replacing a sub-block keeps its position.
   */
  private final Map<String, ParameterBlock> subBlocks = new LinkedHashMap<>();

  public ParameterBlock() {
  }

  /**
   * The value may be null; toString then prints only the sub-blocks.
   */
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
    // A block passed as value is stored itself, not copied, so later changes to it show here.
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
    // Read-only view; it reflects sub-blocks added later.
    return java.util.Collections.unmodifiableSet(subBlocks.keySet());
  }

  /** @return the value of the sub-block, or null if there is no such sub-block */
  @SuppressWarnings("unchecked")
  public <V> V getSubBlockValue(String name) {
    ParameterBlock block = subBlocks.get(name);
    // An existing sub-block whose value is null also gives null.
    return block == null ? null : (V) block.value;
  }

  /**
   * @return the value of the sub-block (read in the default's type, see
   *         {@link #getSubBlockValueAs(String, Class)}), or the default if there is none or it is null
   */
  @SuppressWarnings("unchecked")
  public <V> V getSubBlockValue(String name, V defaultValue) {
    // With a default, the value is read as the default's runtime class, e.g. default 5 reads "7"
    // as Integer 7.
    V v = defaultValue == null ? getSubBlockValue(name)
        : getSubBlockValueAs(name, (Class<V>) defaultValue.getClass());
    return v == null ? defaultValue : v;
  }

  /**
   * @return the value of the sub-block, or null; a value of another type (such as the text the
   *         command line gives) is read from its text by the type's {@code valueOf(String)}, or as
   *         numbers separated by commas for a double[]; a type without it takes the value as it is
   */
  @SuppressWarnings("unchecked")
  public <V> V getSubBlockValueAs(String name, Class<V> type) {
    Object v = getSubBlockValue(name);
    // Values already of the type come back unconverted; null stays null.
    if (v == null || type.isInstance(v)) {
      return (V) v;
    }
    if (type == double[].class) {
      // E.g. "1.5, 2" gives {1.5, 2.0}, as parseDouble trims spaces; an empty item throws
      // NumberFormatException.
      return (V) Arrays.stream(v.toString().split(",")).mapToDouble(Double::parseDouble).toArray();
    }
    try {
      // Calls a static valueOf(String) with the text, e.g. Integer.valueOf("7"); primitive classes
      // such as int.class have none.
      return (V) type.getMethod("valueOf", String.class).invoke(null, v.toString());
    } catch (NoSuchMethodException e) {
      // Without valueOf the value is returned as it is, not converted to the requested type.
      return (V) v;
    } catch (ReflectiveOperationException e) {
      // Failures inside valueOf, e.g. Integer.valueOf("x"), are rethrown with their cause in the
      // message.
      throw new IllegalArgumentException(name + "=" + v + ": " + e.getCause(), e);
    }
  }

  public Object getValue() {
    return value;
  }

  public void setValue(Object value) {
    this.value = value;
  }

  /** @return a copy of the whole tree; the values themselves are shared */
  public ParameterBlock getCopy() {
    // Values are shared, so a mutable value such as an array changes in both trees.
    ParameterBlock copy = new ParameterBlock(value);
    for (Map.Entry<String, ParameterBlock> e : subBlocks.entrySet()) {
      // Every sub-block is copied recursively, so the copy's structure can change without touching
      // this tree.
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
    // deepEquals compares array values by content, so blocks with equal double[] values are equal.
    return Objects.deepEquals(value, other.value) && subBlocks.equals(other.subBlocks);
  }

  @Override
  public int hashCode() {
    // deepHashCode hashes array values by content, matching deepEquals in equals.
    return 31 * Arrays.deepHashCode(new Object[] {value}) + subBlocks.hashCode();
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    if (value != null) {
      // Arrays print by content inside the wrapping brackets, e.g. [[1.0, 2.0]].
      sb.append(value.getClass().isArray() ? Arrays.deepToString(new Object[] {value}) : value);
    }
    if (!subBlocks.isEmpty()) {
      // Sub-blocks print as the map, e.g. {a=1, b=x}.
      sb.append(subBlocks);
    }
    return sb.toString();
  }
}
