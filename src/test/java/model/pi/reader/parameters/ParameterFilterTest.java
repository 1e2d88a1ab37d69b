package model.pi.reader.parameters;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import model.pi.IPiProcess;
import model.pi.PiAction;
import model.pi.PiParallel;
import model.pi.PiSummation;
import model.pi.reader.PiModelReader;

import org.junit.Test;

public class ParameterFilterTest {

  /** Go is a named action; Stop's choice ends in a process; ~cat is continued by !x. */
  static final String CHAIN = "package examples.pi.chain;\n"
      + "Go(x) := ~go[0.5].Stop(x)\n"
      + "Stop(x) := { ?x.Stop(x) + Q(x) }\n"
      + "Q(x) := { !x.Go(x) + ~cat[0.1].!x.{ Stop(x) | Go(x) } }\n"
      + "Main() := x@1.0; { Stop(x)*3 | Q(x) }\n";

  /** The process with its count, and below it its processes and its actions' successors. */
  static void tree(IPiProcess p, int count, int depth, StringBuilder s) throws Exception {
    // Writes the count, " x " and the process, one per line. The depth bounds the walk, since
    // successors lead back to processes already shown, as Stop(x) leads to Stop(x).
    s.append(count).append(" x ").append(p).append('\n');
    List<Map<IPiProcess, Integer>> below = new ArrayList<>();
    if (depth > 0 && p instanceof PiParallel) {
      below.add(((PiParallel) p).getProcesses());
    }
    if (depth > 0 && p instanceof PiSummation) {
      // initSuccessors is not public and is called through reflection so that successors exist
      // before getSuccessors reads them.
      Method init = PiAction.class.getDeclaredMethod("initSuccessors");
      init.setAccessible(true);
      for (PiAction a : ((PiSummation) p).getActions()) {
        init.invoke(a);
        below.add(a.getSuccessors());
      }
    }
    for (Map<IPiProcess, Integer> m : below) {
      for (Map.Entry<IPiProcess, Integer> e : m.entrySet()) {
        tree(e.getKey(), e.getValue(), depth - 1, s);
      }
    }
  }

  /**
   * Every value the window offers, named and typed as the window names and types an edit, is read
   * by the compiled classes: after a named action and in a chained continuation too.
   */
  @Test
  public void everyOfferedKeyIsReadByTheCompiledClasses() throws Exception {
    Map<String, LinkedHashMap<String, String>> offered = ParameterFilter.filterText(CHAIN);
    Map<String, Object> params = new HashMap<>();
    int n = 100;
    for (Map.Entry<String, LinkedHashMap<String, String>> p : offered.entrySet()) {
      for (String k : p.getValue().keySet()) {
        // Keys of actions, starting with !, ? or ~, are used as they are. Other keys get their
        // process's name and an underscore in front, as in "Main_x".
        String key = "!?~".indexOf(k.charAt(0)) >= 0 ? k : p.getKey() + "_" + k;
        // Names in lower case get rates such as 101.5 and all others get counts. Each value is
        // distinct, so finding it in the tree proves that its own key was read.
        params.put(key, Character.isLowerCase(k.charAt(0)) ? (Object) (++n + 0.5) : Integer.valueOf(++n));
      }
    }
    StringBuilder loaded = new StringBuilder();
    tree(PiModelReader.load(CHAIN, params), 1, 5, loaded);
    assertTrue(params.toString(), params.keySet().containsAll(Arrays.asList("~go_1.Stop(x)",
        "?x_2.Stop(x)", "!x_3.Go(x)", "~cat_5.!x_4.Stop(x)", "~cat_5.!x_4.Go(x)", "Main_x")));
    for (Map.Entry<String, Object> e : params.entrySet()) {
      // Rates show after "@" and counts at the start of a line before " x ".
      String shown = e.getValue() instanceof Double ? "@" + e.getValue() : "\n" + e.getValue() + " x ";
      assertTrue(e.getKey() + " unread in\n" + loaded, loaded.toString().contains(shown));
    }
  }
}
