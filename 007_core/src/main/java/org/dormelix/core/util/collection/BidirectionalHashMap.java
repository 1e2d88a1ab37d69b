/*
 * Keeps a key-to-value map and a value-to-key map in step, so a value can be found by its key and
 * a key by its value. Every change goes through put, remove, clear or the entry iterator, and each
 * of these updates both maps. Null values live only in the forward map.
 */
package org.dormelix.core.util.collection;

import java.io.Serializable;
import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * A bidirectional map backed by two hash maps. Putting a non-null value that another key already
 * holds moves the value to the new key. Null values are allowed but not looked up backwards.
 */
public class BidirectionalHashMap<K, V> extends AbstractMap<K, V> implements
    IBidirectionalMap<K, V>, Serializable {

  private static final long serialVersionUID = 2749263640718838455L;

  private final Map<K, V> forward = new HashMap<>();

  private final Map<V, K> backward = new HashMap<>();

  @Override
  public V put(K key, V value) {
    // Example: with a=1 set, put(b, 1) stores b=1, maps 1 back to b and removes a, leaving {b=1};
    // put(a, 2) on a=1 instead drops the backward entry for 1. The returned value is the key's own
    // old value, not the one taken from another key.
    boolean had = forward.containsKey(key);
    V old = forward.put(key, value);
    if (had && old != null) {
      backward.remove(old);
    }
    if (value != null) {
      K oldKey = backward.put(value, key);
      if (oldKey != null && !oldKey.equals(key)) {
        forward.remove(oldKey);
      }
    }
    return old;
  }

  @Override
  public V get(Object key) {
    return forward.get(key);
  }

  @Override
  public K getKey(V value) {
    return backward.get(value);
  }

  @Override
  public boolean containsKey(Object key) {
    return forward.containsKey(key);
  }

  @Override
  public boolean containsValue(Object value) {
    // Null values are never stored backwards, so only they need a scan of the forward map.
    return value == null ? forward.containsValue(null) : backward.containsKey(value);
  }

  @Override
  public V remove(Object key) {
    // An absent key returns at once without touching the backward map.
    if (!forward.containsKey(key)) {
      return null;
    }
    V value = forward.remove(key);
    if (value != null) {
      backward.remove(value);
    }
    return value;
  }

  @Override
  public void clear() {
    forward.clear();
    backward.clear();
  }

  @Override
  public int size() {
    return forward.size();
  }

  @Override
  public Set<Map.Entry<K, V>> entrySet() {
    return new AbstractSet<Map.Entry<K, V>>() {

      @Override
      public Iterator<Map.Entry<K, V>> iterator() {
        final Iterator<Map.Entry<K, V>> it = forward.entrySet().iterator();
        return new Iterator<Map.Entry<K, V>>() {
          private Map.Entry<K, V> last;

          @Override
          public boolean hasNext() {
            return it.hasNext();
          }

          @Override
          public Map.Entry<K, V> next() {
            last = it.next();
            // Immutable copies, so setValue cannot change a value without the backward map
            // knowing.
            return new AbstractMap.SimpleImmutableEntry<>(last);
          }

          // Removes the entry from both maps, as remove(Object) does.
          @Override
          public void remove() {
            V value = last.getValue();
            it.remove();
            if (value != null) {
              backward.remove(value);
            }
          }
        };
      }

      @Override
      public int size() {
        return forward.size();
      }
    };
  }
}
