package model.pi;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A parallel composition: a multiset of processes (process → number of copies). It is also the
 * state in which actions fire: firing consumes one copy of the action's summation and adds the
 * action's successors.
 */
public abstract class PiParallel extends PiProcess {

  private static final long serialVersionUID = 1706427398004451719L;

  /**
   * Insertion ordered; take removes an entry at count 1 rather than storing 0.
   */
  private final Map<IPiProcess, Integer> processes = new LinkedHashMap<>();

  public PiParallel() {
  }

  public PiParallel(Object[] parameters, Object[] boundObjects) {
    super(parameters, boundObjects);
  }

  public Map<IPiProcess, Integer> getProcesses() {
    return processes;
  }

  /**
   * Fires a silent action of a summation held here.
   */
  public void fire(PiSilent action) {
    // A silent action needs no partner, and its successors are built anew on each firing.
    PiAction a = take(action);
    a.initSuccessors();
    add(a.getSuccessors());
  }

  /**
   * Fires the communication of a send and a receive on the same channel, each of a summation held
   * here (two copies if it is the same summation): the receiver binds the values sent.
   */
  public void fire(PiSend send, PiReceive receive) {
    // Channels are compared by identity, and arities must match so that perform can bind every
    // input.
    if (send.getChannel() != receive.getChannel()
        || send.getValue().length != receive.getArity()) {
      throw new IllegalArgumentException(send + " and " + receive + " cannot communicate");
    }
    // Both are taken before any successor is built. A summation offering both must be held twice;
    // with one copy, the second take throws.
    PiSend s = (PiSend) take(send);
    PiReceive r = (PiReceive) take(receive);
    s.initSuccessors();
    // perform binds the inputs before building successors, so those successors see the received
    // names.
    r.perform(s.getValue());
    add(s.getSuccessors());
    add(r.getSuccessors());
  }

  /**
   * Removes one copy of the action's summation; returns the action of the instance that fires (a
   * fresh copy, with names of its own, if a unique summation stands for several instances).
   */
  private PiAction take(PiAction action) {
    PiSummation sum = (PiSummation) action.getParent();
    Integer n = processes.get(sum);
    if (n == null) {
      throw new IllegalStateException(sum + " is not a process of " + getName());
    }
    // The last copy fires as itself and needs no copy.
    if (n == 1) {
      processes.remove(sum);
      return action;
    }
    processes.put(sum, n - 1);
    // Without restricted names all instances are alike, so the shared action serves.
    if (!sum.isUnique()) {
      return action;
    }
    // The remaining count still stands for the original, and the firing instance becomes a fresh
    // copy. Its action is found by position: the second action of sum maps to the second action of
    // the copy.
    PiSummation copy = (PiSummation) sum.getCopy();
    return copy.getActions().get(sum.getActions().indexOf(action));
  }

  /**
   * Adds processes; a parallel composition among them is dissolved into its parts.
   */
  private void add(Map<IPiProcess, Integer> added) {
    for (Map.Entry<IPiProcess, Integer> e : added.entrySet()) {
      IPiProcess p = e.getKey();
      if (!(p instanceof PiParallel)) {
        processes.merge(p, e.getValue(), Integer::sum);
        continue;
      }
      // The first instance reuses the parallel itself and every further one is a copy, so
      // restricted names are not shared. With a count of 3, p's parts are added once and the parts
      // of two copies are added after them.
      for (int i = 0; i < e.getValue(); i++) {
        add(((PiParallel) (i == 0 ? p : p.getCopy())).getProcesses());
      }
    }
  }
}
