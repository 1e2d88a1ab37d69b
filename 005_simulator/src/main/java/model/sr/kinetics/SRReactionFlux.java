package model.sr.kinetics;

import java.util.Map;

import model.sr.IState;
import model.sr.SRModel;

/**
 * A constant flux: fires at rate k whatever the counts, as long as its reactants are there.
 */
public class SRReactionFlux extends AbstractSRReaction {

  private static final long serialVersionUID = 7141405164203935493L;

  public SRReactionFlux(SRModel model, String name, Object[] reactants,
      Object[] products, int[] stateChange, double rate) {
    super(model, name, reactants, products, stateChange, rate);
  }

  @Override
  public double getPropensity(IState state, Map<Object, Integer> mapping) {
    // Does not grow with the counts; it is 0 only while a reactant falls short of one firing.
    return isEnabled(state, mapping) ? getRateConstant() : 0;
  }
}
