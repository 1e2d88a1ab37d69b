package org.dormelix.core.util.eventset;

import java.io.Serializable;

/**
 * A queue of events ordered by their time: the event with the smallest time comes first, events
 * with equal times in the order they were queued. Each event is held at most once.
 *
 * @param <E>
 *          the event type
 */
public interface IEventQueue<E> extends Serializable {

  /** Queues the event for the time; an event already queued is moved to the new time. */
  void enqueue(E event, double time);

  /** Removes and returns the first event, null if the queue is empty. */
  E dequeue();

  /** Returns the first event without removing it, null if the queue is empty. */
  E getMin();

  /** Returns the time of the first event, {@link Double#POSITIVE_INFINITY} if empty. */
  double getMinValue();

  /** Moves a queued event to a new time (queues it if it is not queued). */
  void requeue(E event, double newTime);

  /** Removes the event; returns its time or NaN if it was not queued. */
  double remove(E event);

  /** Returns the time of the event, NaN if it is not queued. */
  double getTime(E event);

  /**
   * Each event counts once, since queueing it again replaces its entry.
   */
  int size();

  boolean isEmpty();
}
