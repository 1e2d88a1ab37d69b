package visualization.srs.nsm.viones.datastructures;

/**
 * The latest events, at most a fixed number: element 0 is the oldest kept, the last element the
 * newest. Adding to a full queue drops the oldest.
 */
public class EventVisQueue {

  private final EventVisPoint[] elements;

  /** Number of events added since the last clear. */
  private int added;

  public EventVisQueue(int maxSize) {
    elements = new EventVisPoint[maxSize];
  }

  public synchronized void add(EventVisPoint event) {
    // This is a ring buffer. Once it is full, the slot of the oldest event is overwritten. A
    // maximum size of 0 makes the modulo throw.
    elements[added % elements.length] = event;
    added++;
  }

  public synchronized void clear() {
    // Old references stay in the array but are out of getElement's reach.
    added = 0;
  }

  public synchronized int getCurrentEventAmount() {
    return Math.min(added, elements.length);
  }

  public int getMaxSize() {
    return elements.length;
  }

  public synchronized boolean isEmpty() {
    return added == 0;
  }

  /**
   * @throws ArrayIndexOutOfBoundsException
   *           if i is not below the current event amount
   */
  public synchronized EventVisPoint getElement(int i) {
    if (i < 0 || i >= getCurrentEventAmount()) {
      throw new ArrayIndexOutOfBoundsException(i);
    }
    // With 4 slots and 6 added, the amount is 4 and element 0 lies at (6 - 4 + 0) % 4 = 2.
    return elements[(added - getCurrentEventAmount() + i) % elements.length];
  }

  public synchronized EventVisPoint getLastElement() {
    // On an empty queue this asks for -1 and throws.
    return getElement(getCurrentEventAmount() - 1);
  }
}
