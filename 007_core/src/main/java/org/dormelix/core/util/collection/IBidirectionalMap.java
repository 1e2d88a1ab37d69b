package org.dormelix.core.util.collection;

import java.util.Map;

/**
 * A map that can be looked up in both directions: each non-null value belongs to one key only.
 *
 * @param <K>
 *          key type
 * @param <V>
 *          value type
 */
public interface IBidirectionalMap<K, V> extends Map<K, V> {

  /**
   * Returns the key mapped to the given value, or null if there is none.
   */
  K getKey(V value);
}
