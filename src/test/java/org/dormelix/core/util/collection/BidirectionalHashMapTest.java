package org.dormelix.core.util.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Iterator;

import org.junit.Test;

public class BidirectionalHashMapTest {

  @Test
  public void looksUpBothDirectionsAndStaysOneToOne() {
    // Keys and values are each unique, so either side can be used for lookup.
    IBidirectionalMap<Long, Long> map = new BidirectionalHashMap<>();
    map.put(1L, 10L);
    map.put(2L, 20L);
    assertEquals(Long.valueOf(20), map.get(2L));
    assertEquals(Long.valueOf(1), map.getKey(10L));

    // a new value for a key frees the old value
    map.put(1L, 11L);
    assertNull(map.getKey(10L));
    assertEquals(Long.valueOf(1), map.getKey(11L));
    // a value taken by another key moves to the new key
    map.put(3L, 20L);
    assertFalse(map.containsKey(2L));
    assertEquals(Long.valueOf(3), map.getKey(20L));

    // Removing a key also frees its value.
    map.remove(3L);
    assertFalse(map.containsValue(20L));
    Iterator<Long> it = map.keySet().iterator();
    it.next();
    // Removing through the key iterator also clears the reverse lookup, checked below.
    it.remove();
    assertTrue(map.isEmpty());
    assertNull(map.getKey(11L));
  }

  @Test
  public void nullValuesKeepTheirKeys() {
    // HierarchicalWorkflowModel marks removed sub-workflows by mapping their transitions to null
    IBidirectionalMap<String, Object> map = new BidirectionalHashMap<>();
    // Several keys may map to null; both keep their entries, unlike other values, which move to
    // the newer key.
    map.put("a", null);
    map.put("b", null);
    assertTrue(map.containsKey("a") && map.containsKey("b"));
    assertTrue(map.containsValue(null));
  }
}
