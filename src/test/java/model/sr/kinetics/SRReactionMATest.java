/*
 * Checks propensities of a mass-action reaction and a flux reaction on a two-species state in a
 * model of volume 2, and that both fall to zero once too few reactants remain.
 */
package model.sr.kinetics;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.Map;

import model.sr.IState;
import model.sr.PrimitiveState;
import model.sr.SRModel;

import org.dormelix.core.model.variables.LongVariable;
import org.junit.Test;

public class SRReactionMATest {

  @Test
  public void propensitiesFollowMassActionAndNeedTheReactants() {
    // An empty parameter map; volume and species mapping are set by hand afterwards.
    SRModel m = new SRModel(new HashMap<String, Object>());
    m.setVolume(2);
    Map<String, Integer> mapping = new HashMap<>();
    mapping.put("B", 0);
    mapping.put("C", 1);
    // The mapping gives each species name its index in the state vector: B at 0, C at 1.
    m.setMapping(mapping);
    IState s = new PrimitiveState(new LongVariable[] { new LongVariable(10), new LongVariable(0) });
    Object[] b = { "B" };
    Object[] c = { "C" };
    // Each firing takes two B and adds one C.
    int[] change = { -2, 1 };
    // Rate 0.1 for dimerisation; with volume 2 and ten B the expected propensity is 0.1 / 2 * 45 =
    // 2.25, where 45 = 10 * 9 / 2 ways to pick two of the ten B.
    SRReactionMA dim = new SRReactionMA(m, "dim", b, c, change, 0.1);
    SRReactionFlux flux = new SRReactionFlux(m, "f", b, c, change, 5);
    // k / V^(order-1) * C(10,2)
    assertEquals(0.1 / 2 * 45, dim.getPropensity(s, m.getObjectMapping()), 1e-12);
    // without a model (the constructor 004 calls) the volume is 1
    assertEquals(0.1 * 45,
        new SRReactionMA("dim", b, c, change, 0.1).getPropensity(s, m.getObjectMapping()), 1e-12);
    // The flux reaction's propensity is its constant 5 while reactants suffice.
    assertEquals(5, flux.getPropensity(s, m.getObjectMapping()), 0);
    // one B is short of what one firing consumes
    s.set(0, 1);
    // With one B left, fewer than the two a firing removes, both propensities must be exactly
    // zero.
    assertEquals(0, dim.getPropensity(s, m.getObjectMapping()), 0);
    assertEquals(0, flux.getPropensity(s, m.getObjectMapping()), 0);
  }
}
