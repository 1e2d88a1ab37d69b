/*
 * Orders events by time in a tree set and keeps a map from each event to its entry, so an event's
 * time can be read, changed or removed without searching the tree. Each method changes both
 * structures together.
 */
package org.dormelix.core.util.eventset;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

/**
 * An event queue kept in a sorted set, with a map from event to its entry for updates.
 */
public class SimpleEventQueue<E> implements IEventQueue<E> {

  private static final long serialVersionUID = -1183245893210563441L;

  /** An event with its time; the number orders events of equal time. */
  private static final class Entry<E> implements Comparable<Entry<E>>, java.io.Serializable {
    private static final long serialVersionUID = 1L;

    final E event;

    final double time;

    /**
     * Taken from a counter that grows with every enqueue, so no two entries compare equal and
     * events of equal time leave in queue order; e.g. enqueue(a, 2), enqueue(b, 2), enqueue(a, 1)
     * yields a, then b.
     */
    final long number;

    Entry(E event, double time, long number) {
      this.event = event;
      this.time = time;
      this.number = number;
    }

    @Override
    public int compareTo(Entry<E> o) {
      int c = Double.compare(time, o.time);
      return c != 0 ? c : Long.compare(number, o.number);
    }
  }

  private final TreeSet<Entry<E>> queue = new TreeSet<>();

  private final Map<E, Entry<E>> entries = new HashMap<>();

  private long counter = 0;

  @Override
  public void enqueue(E event, double time) {
    // Drops any earlier entry first, so an event is queued only once; moving it to a new time also
    // gives it a new number, placing it after the others already queued for that time.
    remove(event);
    Entry<E> e = new Entry<>(event, time, counter++);
    queue.add(e);
    entries.put(event, e);
  }

  @Override
  public E dequeue() {
    Entry<E> e = queue.pollFirst();
    if (e == null) {
      return null;
    }
    entries.remove(e.event);
    return e.event;
  }

  @Override
  public E getMin() {
    return queue.isEmpty() ? null : queue.first().event;
  }

  @Override
  public double getMinValue() {
    return queue.isEmpty() ? Double.POSITIVE_INFINITY : queue.first().time;
  }

  @Override
  public void requeue(E event, double newTime) {
    enqueue(event, newTime);
  }

  @Override
  public double remove(E event) {
    Entry<E> e = entries.remove(event);
    if (e == null) {
      return Double.NaN;
    }
    // The stored entry has the same time and number, so the tree finds it by comparison.
    queue.remove(e);
    return e.time;
  }

  @Override
  public double getTime(E event) {
    Entry<E> e = entries.get(event);
    return e == null ? Double.NaN : e.time;
  }

  @Override
  public int size() {
    return queue.size();
  }

  @Override
  public boolean isEmpty() {
    return queue.isEmpty();
  }
}
