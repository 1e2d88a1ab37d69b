/*
 * Checks that the event queue dequeues by lowest time and, for equal times, in order of arrival,
 * that requeue moves an event and remove returns its time or NaN, and what an empty queue gives
 * back.
 */
package org.dormelix.core.util.eventset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SimpleEventQueueTest {

  @Test
  public void dequeuesByTimeThenArrival() {
    IEventQueue<String> queue = new SimpleEventQueue<>();
    queue.enqueue("c", 3.0);
    queue.enqueue("a", 1.0);
    queue.enqueue("b1", 2.0);
    queue.enqueue("b2", 2.0);
    queue.enqueue("d", 4.0);
    // requeue moves an event; remove takes it out
    queue.requeue("d", 0.5);
    assertEquals(3.0, queue.remove("c"), 0);
    // Removing an absent event gives NaN.
    assertTrue(Double.isNaN(queue.remove("c")));

    assertEquals(0.5, queue.getMinValue(), 0);
    assertEquals("d", queue.dequeue());
    assertEquals("a", queue.dequeue());
    // b1 and b2 share time 2.0; b1 was enqueued first and comes out first.
    assertEquals("b1", queue.dequeue());
    assertEquals("b2", queue.getMin());
    assertEquals("b2", queue.dequeue());
    assertTrue(queue.isEmpty());
    // An empty queue dequeues null and reports +infinity as its minimum time.
    assertNull(queue.dequeue());
    assertEquals(Double.POSITIVE_INFINITY, queue.getMinValue(), 0);
  }
}
