/*
 * Loads the enzyme .pi example through the launcher's pi command and through the registry's model
 * reader, and checks that overrides reach counts and channel rates. It then fires one send/receive
 * pair to check how the compiled processes bind names. Two more cases compile small sources given
 * as strings: a named action that makes its own channel, and sources with syntax errors. The
 * helpers enzyme, find and rate are shared by the cases.
 */
package model.pi.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import model.pi.IPiProcess;
import model.pi.PiModel;
import model.pi.PiParallel;
import model.pi.PiReceive;
import model.pi.PiSend;
import model.pi.PiSummation;
import model.stopi.StoPiChannel;

import org.dormelix.Launcher;
import org.dormelix.SimSystem;
import org.dormelix.core.data.model.IModelReader;
import org.dormelix.core.data.model.read.plugintype.AbstractModelReaderFactory;
import org.dormelix.core.model.InvalidModelException;
import org.dormelix.core.parameters.ParameterBlock;
import org.junit.Test;

public class PiModelReaderTest {

  /**
   * Locates the example on the classpath as a URI, usable both as a file path and as the reader's
   * URI parameter.
   */
  static URI enzyme() throws Exception {
    return PiModelReaderTest.class.getResource("/examples/pi/enzyme.pi").toURI();
  }

  /**
   * Returns the first process in the parallel's process map whose name matches, in the map's key
   * order, or null if none does; only the top level is searched.
   */
  static IPiProcess find(PiParallel p, String name) {
    for (IPiProcess q : p.getProcesses().keySet()) {
      if (q.getName().equals(name)) {
        return q;
      }
    }
    return null;
  }

  /**
   * Channels are cast to StoPiChannel to read their stochastic rate; a channel of another type
   * would throw ClassCastException.
   */
  static double rate(Object channel) {
    return ((StoPiChannel) channel).getRate();
  }

  /** From the launcher: the shipped .pi file compiled, loaded with an override, printed. */
  @Test
  public void piCommandPrintsTheLoadedTree() throws Exception {
    PrintStream out = System.out;
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    System.setOut(new PrintStream(buf, true));
    try {
      // The override key joins the defining process, Solution, with the process term S(bind), and
      // sets to 7 the number of copies of S that Solution starts with.
      Launcher.main(new String[] {"pi", new File(enzyme()).getPath(), "Solution_S(bind)=7"});
    } finally {
      System.setOut(out);
    }
    // Each line is a count, the process with its channels and their rates, and nested processes
    // indented two spaces; the 7 comes from the override.
    assertEquals("1 x Solution() new bind@0.01\n"
        + "  7 x S(bind@0.01) new c@Infinity u@0.5: !bind@0.01[2]\n"
        + "  10 x E(bind@0.01): ?bind@0.01[2]\n", buf.toString());
  }

  /**
   * The reader found through the registry loads with overrides in the window's map form; in the
   * compiled classes a send/receive pair fires: the unique S fires as a fresh copy of its own, and
   * the receiver binds the private names sent.
   */
  @Test
  public void loadsOverridesAndFiresTheCompiledClasses() throws Exception {
    URI uri = enzyme();
    // The reader is looked up by its URI parameter and later given the same URI to read.
    ParameterBlock b = new ParameterBlock().addSubBl("URI", uri);
    IModelReader reader = SimSystem.getRegistry().getFactory(AbstractModelReaderFactory.class, b).create(b);
    Map<String, Object> over = new HashMap<>();
    // Keys join a process name and an item with an underscore: a channel name sets that channel's
    // rate, a process term sets its count.
    over.put("Solution_bind", 3.0);
    over.put("Solution_E(bind)", 4);
    over.put("S_u", 2.0);
    Map<String, Object> window = new HashMap<>();
    // The overrides sit under "initialState" in the window map, the form the reader takes them in.
    window.put("initialState", over);
    PiParallel s = (PiParallel) ((PiModel) reader.read(uri, window)).getProcess();
    PiSummation sub = (PiSummation) find(s, "S");
    PiSummation e = (PiSummation) find(s, "E");
    assertEquals(4, (int) s.getProcesses().get(e));
    // Bound object 0 of Solution is bind, now at rate 3.0; bound object 1 of S is u, now at 2.0,
    // matching the order c, u printed for S.
    assertEquals(3.0, rate(s.getBoundObjects()[0]), 0);
    assertEquals(2.0, rate(sub.getBoundObjects()[1]), 0);

    // S's first action is its send on bind and E's first is its receive on bind, so the two can
    // communicate.
    s.fire((PiSend) sub.getActions().get(0), (PiReceive) e.getActions().get(0));
    assertEquals(99, (int) s.getProcesses().get(sub));
    // One firing takes one copy of E, which goes from 4 to 3.
    assertEquals(3, (int) s.getProcesses().get(e));
    // The firing is expected to add one C and an ES process whose parameters at indices 1 and 2
    // are the very same objects, since the receiver binds the names that were sent.
    IPiProcess c = find(s, "C");
    IPiProcess es = find(s, "ES");
    assertEquals(1, (int) s.getProcesses().get(c));
    assertSame(c.getParameters()[1], es.getParameters()[1]);
    assertSame(c.getParameters()[2], es.getParameters()[2]);
    // ES's channel at index 1 is a new object, distinct from S's own u, yet it keeps the
    // override's rate 2.0, so the sending copy made fresh private names.
    assertNotSame(sub.getBoundObjects()[1], es.getParameters()[1]);
    assertEquals(2.0, rate(es.getParameters()[1]), 0);
    try {
      // ES's second action sends on u while E receives on bind; different channels must make fire
      // throw IllegalArgumentException.
      s.fire((PiSend) ((PiSummation) es).getActions().get(1), (PiReceive) e.getActions().get(0));
      fail("different channels communicated");
    } catch (IllegalArgumentException ok) {
      // !u and ?bind do not meet
    }
  }

  /** An action defined on its own may fire on a channel that it makes itself. */
  @Test
  public void namedActionOnItsOwnFreshChannelCompiles() throws Exception {
    // A declares a new channel u at rate 0.5 and sends on it; no overrides are given.
    PiParallel s = (PiParallel) PiModelReader.load("package examples.pi.fresh;\nA() := u@0.5; !u.B()\n"
        + "B() := { ~d[0.1] }\nMain() := { A()*2 | B() }\n", null);
    assertEquals(0.5, rate(((PiSummation) find(s, "A")).getActions().get(0).getChannel()), 0);
  }

  @Test
  public void syntaxErrorGivesTheParsersMessage() {
    for (String src : new String[] {"package a.b;\nP() := { !x. }", "package a.b;\nP() := { ~x[1.0] # }"}) {
      try {
        PiModelReader.load(src, null);
        fail("no error for " + src);
      } catch (InvalidModelException e) {
        assertTrue(e.getMessage(), e.getMessage().startsWith("Syntax errors in the pi source: line 2:"));
      }
    }
  }
}
