/*
 * Builds small workflow nets from shared helpers and runs them, checking where tokens end up, what
 * data they carry, and which events and error handlers fire. Most runs go through the
 * WorkflowEngine, and one uses a SimpleCPNExecutor directly. activity wraps a function as a
 * single-output activity, and provider puts one fresh token on each start place. runEngine
 * schedules a net, attaches an optional listener and starts it. valueAt reads a named value from
 * the only token in a place. activity is public and also used by TemplateTransitionTest.
 */
package org.dormelix.worms.core.system.workflowexecutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import org.dormelix.core.util.misc.Pair;
import org.dormelix.worms.core.model.AbstractActivity;
import org.dormelix.worms.core.model.AbstractCondition;
import org.dormelix.worms.core.model.AbstractPlace;
import org.dormelix.worms.core.model.AbstractWFTask;
import org.dormelix.worms.core.model.DefaultTransition;
import org.dormelix.worms.core.model.DefaultWorkflowModel;
import org.dormelix.worms.core.model.HierarchicalWorkflowModel;
import org.dormelix.worms.core.model.IActivity;
import org.dormelix.worms.core.model.IEdge;
import org.dormelix.worms.core.model.IError;
import org.dormelix.worms.core.model.IErrorHandler;
import org.dormelix.worms.core.model.IPlace;
import org.dormelix.worms.core.model.ITransition;
import org.dormelix.worms.core.model.IWFTask;
import org.dormelix.worms.core.model.IWorkflowModel;
import org.dormelix.worms.core.model.NotCondition;
import org.dormelix.worms.core.security.RoleSecurityModel;
import org.dormelix.worms.core.system.datastore.IDataStore;
import org.dormelix.worms.core.system.datastore.IReadOnlyDataStore;
import org.dormelix.worms.core.system.datastore.IToken;
import org.dormelix.worms.core.system.datastore.MemoryDataStore;
import org.dormelix.worms.core.system.workflowengine.AbstractDataProvider;
import org.dormelix.worms.core.system.workflowengine.WorkflowEngine;
import org.junit.Test;

/**
 * Runs small nets through the engine and the executors.
 */
public class WorkflowRunTest {

  /** An activity computing one output from one (optional: null) input. */
  public static AbstractActivity activity(String in, String out, Function<Object, Object> f) {
    // The task reads its input once at creation, computes in internalRun, and returns that one
    // result for any list, signal or type requested.
    AbstractActivity a = new AbstractActivity() {
      @Override
      protected IWFTask create(List<Map<String, Object>> input) {
        // With no input name, nothing is read and the function receives null.
        Object value = in == null ? null : getValueForInput(in, input);
        // Here this is the activity, which the task is given along with its output name.
        IActivity self = this;
        return new AbstractWFTask(self, out) {
          Object result;

          @Override
          protected void internalRun() {
            // An exception from f leaves internalRun; failingActivitiesReachErrorHandler expects
            // it to reach the transition's error handler.
            result = f.apply(value);
          }

          @SuppressWarnings("unchecked")
          @Override
          public <E> E getOutputValue(int list, String signal, Class<E> type) {
            // The unchecked cast returns whatever f produced, whatever type the caller asks for.
            return (E) result;
          }

          @Override
          public void cancel() {
          }

          @Override
          public boolean isCanceled() {
            return false;
          }

          @Override
          public float getProgress() {
            return 1;
          }

          @Override
          public String getTaskInfo() {
            return null;
          }
        };
      }
    };
    // An input is declared only when named, always as Integer, and the output likewise.
    if (in != null) {
      a.addInput(in, Integer.class);
    }
    a.addOutput(out, Integer.class);
    return a;
  }

  /** A data provider putting one token into each given place. */
  static AbstractDataProvider provider(IDataStore store, IPlace... places) {
    return new AbstractDataProvider(0) {
      @Override
      protected void opened() {
        for (IPlace p : places) {
          // One new token per place, in argument order, then finish() ends the provider after the
          // last one.
          fireTokenAvailable(null, p, store.createToken(null, null, -1));
        }
        finish();
      }

      @Override
      protected void closed() {
      }

      @Override
      protected void finished() {
      }

      @Override
      protected void rolledback() {
      }
    };
  }

  /**
   * True when the input y exceeds 5; branchNet pairs it with its negation, so exactly one of B's
   * two outgoing conditions holds.
   */
  static final class Above extends AbstractCondition {
    @Override
    public Map<String, Class<?>> getInput() {
      return Collections.<String, Class<?>> singletonMap("y", Integer.class);
    }

    @Override
    public boolean check(Map<String, Object> values) {
      return (Integer) values.get("y") > 5;
    }
  }

  /**
   * JUnit builds a new instance for each test method, so these places are not shared between
   * tests.
   */
  final IPlace start = new AbstractPlace("START");
  final IPlace end = new AbstractPlace("END");
  final IPlace low = new AbstractPlace("LOW");

  /** start -> A (x = 5) -> B (y = 2x) -> END if y > 5, else LOW. */
  DefaultWorkflowModel branchNet() {
    DefaultWorkflowModel net = new DefaultWorkflowModel();
    ITransition a = new DefaultTransition("A", activity(null, "x", v -> 5));
    ITransition b = new DefaultTransition("B", activity("x", "y", v -> 2 * (Integer) v));
    net.addIncomingEdge(start, a);
    net.addEdge(a, b);
    net.addOutgoingEdge(b, end, 0, new Above());
    net.addOutgoingEdge(b, low, 0, new NotCondition(new Above()));
    return net;
  }

  static Pair<Map<IPlace, Collection<IToken>>, IReadOnlyDataStore> runEngine(
      IWorkflowModel net, IWorkflowExecutorListener l, IPlace... starts) {
    MemoryDataStore store = new MemoryDataStore();
    long id = WorkflowEngine.scheduleWorkflow(net);
    if (l != null) {
      // The listener is added before start, so it sees the events from the very first transition.
      WorkflowEngine.getWorkflowExecutorFor(id).addWorkflowExecutorListener(l);
    }
    return WorkflowEngine.start(id, provider(store, starts), store);
  }

  static Object valueAt(Pair<Map<IPlace, Collection<IToken>>, IReadOnlyDataStore> r,
      IPlace p, String name) {
    // Requires exactly one token in the place, and reads the value from that token.
    Collection<IToken> ts = r.getFirstValue().get(p);
    assertEquals(1, ts.size());
    return r.getSecondValue().getValue(null, null, ts.iterator().next(), name);
  }

  /** Records transition events as "started A", "finished A", "error A". */
  static final class Recorder implements IWorkflowExecutorListener {
    /**
     * The synchronized wrapper serialises concurrent adds; the strings use each transition's
     * toString.
     */
    final List<String> events = Collections.synchronizedList(new ArrayList<String>());

    public void transitionStarted(long e, ITransition a, long id) {
      events.add("started " + a);
    }

    public void transitionFinished(long e, ITransition a, long id) {
      events.add("finished " + a);
    }

    public void transitionFinishedWithError(long e, ITransition a, long id, IError error) {
      events.add("error " + a);
    }

    public void transitionCancelled(long e, ITransition a, long id) {
    }

    public void tokenRemoved(long e, IPlace p, ITransition t, long id, IToken token) {
    }

    public void tokenAdded(long e, ITransition t, long id, IPlace p, IToken token) {
    }

    public void edgeActive(long e, IEdge edge, long id, IToken token) {
    }

    public void edgeUsed(long e, IEdge edge, long id, Collection<IToken> c, Collection<IToken> p) {
    }

    public void edgeCancelled(long e, IEdge edge, long id, IToken token) {
    }
  }

  @Test
  public void engineRunsBranchNetCarryingData() {
    Recorder rec = new Recorder();
    Pair<Map<IPlace, Collection<IToken>>, IReadOnlyDataStore> r = runEngine(branchNet(), rec, start);
    // LOW never got a token, so only END appears in the result map.
    assertEquals(Collections.singleton(end), r.getFirstValue().keySet());
    assertEquals(10, valueAt(r, end, "y"));
    // x is still readable at END, so the token carries values set by earlier transitions as well
    // as the last.
    assertEquals(5, valueAt(r, end, "x"));
    // Equality checks order too: A must finish before B starts.
    assertEquals(List.of("started A", "finished A", "started B", "finished B"), rec.events);
  }

  @Test
  public void simpleExecutorRunsTheSameNet() {
    DefaultWorkflowModel net = branchNet();
    MemoryDataStore store = new MemoryDataStore();
    // Runs the net through the executor itself instead of the engine.
    SimpleCPNExecutor ex = new SimpleCPNExecutor(net, 1, store, provider(store, start),
        new WorkflowExecutorImpl(net, 1), new RoleSecurityModel());
    // run executes on the calling thread, and the tokens and store are read afterwards.
    ex.run();
    assertTrue(ex.getTokens(low).isEmpty());
    assertEquals(1, ex.getTokens(end).size());
    assertEquals(10, store.getValue(null, null, ex.getTokens(end).iterator().next(), "y"));
  }

  @Test
  public void subWorkflowOfHierarchicalModelRuns() {
    DefaultWorkflowModel sub = new DefaultWorkflowModel();
    IPlace s = new AbstractPlace("S");
    IPlace e = new AbstractPlace("E");
    ITransition a = new DefaultTransition("A", activity(null, "x", v -> 7));
    sub.addIncomingEdge(s, a);
    sub.addOutgoingEdge(a, e);
    HierarchicalWorkflowModel outer = new HierarchicalWorkflowModel();
    // The returned transition stands for the whole sub-net, and outer edges attach to it; sub's x
    // = 7 reaches END.
    ITransition dummy = outer.addSubWorkflowTransition(sub);
    outer.addIncomingEdge(start, dummy);
    outer.addOutgoingEdge(dummy, end);
    assertEquals(7, valueAt(runEngine(outer, null, start), end, "x"));
  }

  @Test
  public void failingActivitiesReachErrorHandler() {
    List<String> handled = Collections.synchronizedList(new ArrayList<String>());
    // A transition whose error handler records "name: message" in handled.
    class Handled extends DefaultTransition {
      Handled(String name, IActivity a) {
        super(name, a);
      }

      @Override
      public IErrorHandler getErrorHandler() {
        return (di, err) -> handled.add(this + ": " + err.getMessage());
      }
    }
    DefaultWorkflowModel net = new DefaultWorkflowModel();
    IPlace start2 = new AbstractPlace("START2");
    // one task throws, the other lacks its required input
    ITransition boom = new Handled("boom", activity(null, "x", v -> {
      throw new IllegalStateException("broken");
    }));
    // No token supplies "missing", so this task lacks its required input.
    ITransition needs = new Handled("needs", activity("missing", "x", v -> v));
    net.addIncomingEdge(start, boom);
    net.addOutgoingEdge(boom, end);
    net.addIncomingEdge(start2, needs);
    net.addOutgoingEdge(needs, end);
    Recorder rec = new Recorder();
    // Each start place gets one token, so both failing transitions are tried.
    Pair<Map<IPlace, Collection<IToken>>, IReadOnlyDataStore> r = runEngine(net, rec, start, start2);
    // Both transitions fail, so no place holds a token at the end.
    assertTrue(r.getFirstValue().isEmpty());
    // Sorting fixes the order, whichever failure was handled first: "boom" sorts before "needs".
    Collections.sort(handled);
    assertEquals(2, handled.size());
    assertEquals("boom: broken", handled.get(0));
    // Only the message's start is fixed here, so the rest of its wording may vary.
    assertTrue(handled.get(1).startsWith("needs: Input missing"));
    assertTrue(rec.events.contains("error boom") && rec.events.contains("error needs"));
  }

}
