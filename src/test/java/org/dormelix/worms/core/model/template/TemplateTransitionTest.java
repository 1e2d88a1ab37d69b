/*
 * Checks that a template transition, offered two sub-workflow frames of the same frame type, runs
 * the frame its selector returns. Each Sub net has one transition that writes its constructor
 * value into x. The selector takes the second frame, so the token reaching END must carry x = 2,
 * not 1. The run goes through the WorkflowEngine, with one initial token placed on START.
 */
package org.dormelix.worms.core.model.template;

import static org.junit.Assert.assertEquals;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

import org.dormelix.core.util.misc.Pair;
import org.dormelix.worms.core.model.AbstractPlace;
import org.dormelix.worms.core.model.DefaultTransition;
import org.dormelix.worms.core.model.DefaultWorkflowModel;
import org.dormelix.worms.core.model.IPlace;
import org.dormelix.worms.core.model.ITransition;
import org.dormelix.worms.core.system.datastore.IReadOnlyDataStore;
import org.dormelix.worms.core.system.datastore.IToken;
import org.dormelix.worms.core.system.datastore.MemoryDataStore;
import org.dormelix.worms.core.system.workflowengine.WorkflowEngine;
import org.dormelix.worms.core.system.workflowexecutor.WorkflowRunTest;
import org.junit.Test;

/**
 * A template transition runs the sub-workflow frame its selector picks.
 */
public class TemplateTransitionTest {

  /**
   * A frame type with no inputs and one Integer output x, matching what Sub writes.
   */
  static final IFrameType TYPE = new IFrameType() {
    @Override
    public Map<String, Class<?>> getInput() {
      return Collections.emptyMap();
    }

    @Override
    public Map<String, Class<?>> getOutput() {
      return Collections.<String, Class<?>> singletonMap("x", Integer.class);
    }
  };

  /** S -> (x = value) -> E */
  static final class Sub extends DefaultWorkflowModel implements IFrameTypeSupport<IFrameType> {
    /**
     * The activity takes no input and always yields the constructor value as x, between places S
     * and E.
     */
    Sub(int value) {
      ITransition t = new DefaultTransition("x=" + value,
          WorkflowRunTest.activity(null, "x", v -> value));
      addIncomingEdge(new AbstractPlace("S"), t);
      addOutgoingEdge(t, new AbstractPlace("E"));
    }
  }

  @Test
  public void templateRunsSelectedFrame() {
    IFrame one = new SubworkflowFrame<>(TYPE, new Sub(1));
    IFrame two = new SubworkflowFrame<>(TYPE, new Sub(2));
    TemplateWorkflowModel net = new TemplateWorkflowModel();
    IPlace start = new AbstractPlace("START");
    IPlace end = new AbstractPlace("END");
    ITransition t = net.addTemplateTransition(TYPE, new DefaultFrameProvider(one, two),
        new IFrameSelector() {
          @Override
          public IFrame selectFrame(Collection<IFrame> from) {
            // Takes the second frame in the provider's iteration order, which the check on 2
            // expects to be two.
            Iterator<IFrame> it = from.iterator();
            it.next();
            return it.next();
          }
        });
    net.addIncomingEdge(start, t);
    net.addOutgoingEdge(t, end);

    MemoryDataStore store = new MemoryDataStore();
    // The engine assigns an id on scheduling, and start needs that id.
    long id = WorkflowEngine.scheduleWorkflow(net);
    Pair<Map<IPlace, Collection<IToken>>, IReadOnlyDataStore> r = WorkflowEngine.start(id,
        new SimpleTokenDataProvider(null, id, start, store.createToken(null, null, -1)), store);
    // The first token found at END is the one the selected frame produced.
    IToken token = r.getFirstValue().get(end).iterator().next();
    // A value of 2 shows frame two ran; frame one would have written 1.
    assertEquals(2, r.getSecondValue().getValue(null, null, token, "x"));
  }

}
