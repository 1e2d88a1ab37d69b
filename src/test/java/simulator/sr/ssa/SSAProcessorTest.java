/*
 * Runs the direct-method processor on a small reaction model and checks each step through an
 * observer on the processor state. The observer compares the new amounts with the previous ones
 * plus the change vector of the reaction the state names, and checks that amounts stay
 * non-negative, time never goes back, state and model agree on time, and the scheduled event fires
 * at time 3. The previous amounts and time live in small arrays the observer updates after every
 * step, so it is registered before stepping starts.
 */
package simulator.sr.ssa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import model.sr.ISRReaction;
import model.sr.PrimitiveState;
import model.sr.SRModel;
import model.sr.kinetics.SRReactionEvent;
import model.sr.kinetics.SRReactionFlux;
import model.sr.kinetics.SRReactionMA;

import org.dormelix.SimSystem;
import org.dormelix.core.model.variables.LongVariable;
import org.dormelix.core.observe.Observer;
import org.dormelix.core.parameters.ParameterBlock;
import org.dormelix.core.processor.IProcessor;
import org.dormelix.core.processor.plugintype.AbstractProcessorFactory;
import org.dormelix.core.processor.plugintype.ProcessorFactory;
import org.junit.Test;

import simulator.sr.ssa.state.SSAProcessorState;

public class SSAProcessorTest {

  /** A -> (flux) A, A -> B, 2B -> C, C -> , and an event adding 100 C at time 3. */
  static SRModel smallModel() {
    SRModel m = new SRModel(new HashMap<String, Object>());
    Map<String, Integer> mapping = new HashMap<>();
    mapping.put("A", 0);
    mapping.put("B", 1);
    mapping.put("C", 2);
    m.setMapping(mapping);
    List<ISRReaction> r = new ArrayList<>();
    // The flux reaction has no reactants and a change of +1 A.
    r.add(new SRReactionFlux(m, "prod", new Object[] {}, new Object[] { "A" }, new int[] { 1 }, 5));
    // Change vectors list reactants first, then products, the order the observer relies on.
    r.add(new SRReactionMA(m, "conv", new Object[] { "A" }, new Object[] { "B" },
        new int[] { -1, 1 }, 0.5));
    // The dimerization lists B once but removes two of it.
    r.add(new SRReactionMA(m, "dim", new Object[] { "B" }, new Object[] { "C" },
        new int[] { -2, 1 }, 0.05));
    r.add(new SRReactionMA(m, "deg", new Object[] { "C" }, new Object[] {}, new int[] { -1 }, 2));
    // The event adds 100 C at time 3.
    r.add(new SRReactionEvent(m, "ev", new Object[] {}, new Object[] { "C" }, new int[] { 100 },
        3, false));
    m.setReactions(r);
    // Initial amounts follow the mapping: A 3, B 1, C 0.
    m.setState(new PrimitiveState(new LongVariable[] { new LongVariable(3), new LongVariable(1),
        new LongVariable(0) }));
    return m;
  }

  @Test
  public void runFollowsTheReactions() {
    SRModel model = smallModel();
    ParameterBlock params = new ParameterBlock();
    // No factory name is given, so the registry chooses the processor factory from the block,
    // which holds the model and seed 7.
    params.addSubBl(ProcessorFactory.MODEL, model).addSubBl("seed", 7L);
    ProcessorFactory factory =
        SimSystem.getRegistry().getFactory(AbstractProcessorFactory.class, params);
    IProcessor<?> processor = factory.create(params);
    // Amounts and time before the current step sit in arrays, because the anonymous observer may
    // change array contents but not local variables.
    final long[] before = { 3, 1, 0 };
    final List<String> events = new ArrayList<>();
    final double[] lastTime = { 0 };
    processor.getState().registerObserver(new Observer<SSAProcessorState>() {
      @Override
      public void update(SSAProcessorState s) {
        long[] now = { s.getModel().getState().get(0), s.getModel().getState().get(1),
            s.getModel().getState().get(2) };
        // The state reports the fired reaction by name; the loop finds the reaction object with
        // that name.
        ISRReaction fired = null;
        for (ISRReaction r : s.getModel().getReactions()) {
          if (r.getName().equals(s.getReactionID())) {
            fired = r;
          }
        }
        // the change is exactly the fired reaction's, per species
        long[] expected = before.clone();
        for (int j = 0; j < fired.getStateChangeVector().length; j++) {
          // Index j below the reactant count refers to a reactant, beyond it to a product, and the
          // object mapping gives that species' state index; for conv from 3, 1, 0, A gets -1 and B
          // +1, giving 2, 2, 0.
          Object o = j < fired.getReactants().length ? fired.getReactants()[j]
              : fired.getProducts()[j - fired.getReactants().length];
          expected[s.getModel().getObjectMapping().get(o)] += fired.getStateChangeVector()[j];
        }
        assertEquals(Arrays.toString(expected), Arrays.toString(now));
        for (long n : now) {
          assertTrue(n >= 0);
        }
        assertTrue(s.getTime() >= lastTime[0]);
        assertEquals(s.getTime(), s.getModel().getTime(), 0);
        if (fired instanceof SRReactionEvent) {
          // The event is expected exactly at its scheduled time.
          assertEquals(3, s.getTime(), 0);
          events.add(fired.getName());
        }
        // The current amounts become the baseline for the next step.
        System.arraycopy(now, 0, before, 0, 3);
        lastTime[0] = s.getTime();
      }
    });
    // getTime is generic here, hence the cast; the loop ends with the first step at or past time
    // 10.
    while ((Double) processor.getTime() < 10) {
      processor.executeNextStep();
    }
    // The event fired exactly once over the whole run.
    assertEquals(Arrays.asList("ev"), events);
  }
}
