/*
 * Tests shipped stochastic pi-calculus example systems. Systems are built from an empty map for
 * defaults and from a map of overrides, and their processes are counted by name. The tests fire a
 * silent action and a send paired with a receive, then check the resulting name counts and that a
 * private channel ends up shared.
 */
package examples.stopi.bistable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.util.HashMap;
import java.util.Map;

import model.pi.IPiProcess;
import model.pi.PiParallel;
import model.pi.PiReceive;
import model.pi.PiSend;
import model.pi.PiSilent;
import model.pi.PiSummation;
import model.stopi.StoPiChannel;

import org.junit.Test;

/** A shipped example: building from a map, and firing its actions. */
public class SystemTest {

  /**
   * Linear search over the running processes; the first with a matching name is cast to
   * PiSummation, and null is returned when none matches.
   */
  static PiSummation find(PiParallel s, String name) {
    for (IPiProcess q : s.getProcesses().keySet()) {
      if (q.getName().equals(name)) {
        return (PiSummation) q;
      }
    }
    return null;
  }

  /**
   * Counts of distinct processes with the same name are summed, and the TreeMap sorts by name. The
   * string is therefore stable, e.g. "{A1=1, B1=1}".
   */
  static String counts(PiParallel s) {
    Map<String, Integer> m = new java.util.TreeMap<>();
    s.getProcesses().forEach((p, n) -> m.merge(p.getName(), n, Integer::sum));
    return m.toString();
  }

  @Test
  public void buildsFromDefaultsAndOverrides() {
    System s = new System(new HashMap<>());
    assertEquals("{A1=1, B1=1}", counts(s));
    assertEquals(0.72, ((StoPiChannel) s.getBoundObjects()[1]).getRate(), 0);
    Map<String, Object> over = new HashMap<>();
    // Overrides the initial count of A1 to 3 and the bind rate to 2.0, which B1 then carries as
    // its first parameter.
    over.put("System_A1(bind,inhibit)", 3);
    over.put("System_bind", 2.0);
    s = new System(over);
    assertEquals("{A1=3, B1=1}", counts(s));
    assertEquals(2.0, ((StoPiChannel) find(s, "B1").getParameters()[0]).getRate(), 0);
  }

  @Test
  public void firingYieldsTheDeclaredSuccessors() {
    System s = new System(new HashMap<>());
    PiSummation a1 = find(s, "A1");
    // Firing A1's silent action adds an A2 while an A1 remains, giving {A1=1, A2=1, B1=1}.
    s.fire((PiSilent) a1.getActions().get(0));
    assertEquals("{A1=1, A2=1, B1=1}", counts(s));
    try {
      s.fire((PiSilent) a1.getActions().get(0));
      fail("a consumed summation fired");
    } catch (IllegalStateException ok) {
      // the first A1 is gone; the new one is another instance
    }
    PiSummation a2 = find(s, "A2");
    // Pairing A2's second action, a send, with B1's receive replaces both by A_b and BA1; A1 is
    // untouched.
    s.fire((PiSend) a2.getActions().get(1), (PiReceive) find(s, "B1").getActions().get(0));
    assertEquals("{A1=1, A_b=1, BA1=1}", counts(s));
    // B1 received A2's private u: A_b and BA1 share it
    assertSame(a2.getBoundObjects()[0], find(s, "A_b").getParameters()[2]);
    assertSame(a2.getBoundObjects()[0], find(s, "BA1").getParameters()[2]);
  }

  /** In the receptor example a binding turns one free receptor and one free ligand into bound ones. */
  @Test
  public void receptorBindingBindsOneOfEach() {
    // One binding moves one of each kind: from 10 free receptors and 50 free ligands to 9 and 49,
    // with one bound of each.
    PiParallel s = new examples.stopi.receptor.System(new HashMap<>());
    s.fire((PiSend) find(s, "R_free").getActions().get(0), (PiReceive) find(s, "L_free").getActions().get(0));
    assertEquals("{L_bound=1, L_free=49, R_bound=1, R_free=9}", counts(s));
  }
}
