/*
 * Turns a reaction's reactant counts into a mass-action propensity. Stoichiometries come from the
 * negated leading entries of the state change vector, and their sum gives the order. The base
 * class's enabled check returns 0 before any of that is computed.
 */
package model.sr.kinetics;

import java.util.Map;

import model.sr.IState;
import model.sr.SRModel;

import org.apache.commons.math3.util.CombinatoricsUtils;

/**
 * A mass action reaction: propensity k / V^(order-1) times the number of distinct reactant
 * combinations, the product of C(count, stoichiometry) over the reactants.
 */
public class SRReactionMA extends AbstractSRReaction {

  private static final long serialVersionUID = -4309452768730473466L;

  public SRReactionMA(SRModel model, String name, Object[] reactants,
      Object[] products, int[] stateChange, double rate) {
    super(model, name, reactants, products, stateChange, rate);
  }

  public SRReactionMA(String name, Object[] reactants, Object[] products,
      int[] stateChange, double rate) {
    this(null, name, reactants, products, stateChange, rate);
  }

  @Override
  public double getPropensity(IState state, Map<Object, Integer> mapping) {
    if (!isEnabled(state, mapping)) {
      return 0;
    }
    double h = 1;
    int order = 0;
    for (int i = 0; i < getReactants().length; i++) {
      // A reactant whose change is 0 or positive gets stoichiometry 0, so C(n,0)=1 leaves both h
      // and the order unchanged.
      int s = Math.max(0, -getStateChangeVector()[i]);
      order += s;
      h *= CombinatoricsUtils.binomialCoefficientDouble(
          (int) state.get(mapping.get(getReactants()[i])), s);
    }
    // Example: 2A -> B, change {-2,1}, A=5, k=1, V=2: order 2, h=C(5,2)=10, so the result is
    // 1/2^1*10=5.
    return getRateConstant() / Math.pow(getVolume(), order - 1) * h;
  }
}
