package model.sr.kinetics;

import java.util.Map;

import model.sr.ISRReaction;
import model.sr.IState;
import model.sr.SRModel;

/**
 * Holds what every reaction has: name, participants, their changes (reactants first, then
 * products) and the rate constant. The model, if given, supplies the volume.
 */
public abstract class AbstractSRReaction implements ISRReaction {

  private static final long serialVersionUID = 2893626283815924633L;

  private final SRModel model;

  private final String name;

  private final Object[] reactants;

  private final Object[] products;

  private final int[] stateChange;

  private final double rate;

  protected AbstractSRReaction(SRModel model, String name, Object[] reactants,
      Object[] products, int[] stateChange, double rate) {
    // The arrays are kept, not copied; changes to them after construction change the reaction, and
    // the getters return the same arrays.
    this.model = model;
    this.name = name;
    this.reactants = reactants;
    this.products = products;
    this.stateChange = stateChange;
    this.rate = rate;
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public double getRateConstant() {
    return rate;
  }

  @Override
  public int[] getStateChangeVector() {
    return stateChange;
  }

  @Override
  public Object[] getReactants() {
    return reactants;
  }

  @Override
  public Object[] getProducts() {
    return products;
  }

  /** The model's volume, 1 without a model. */
  protected double getVolume() {
    return model == null ? 1 : model.getVolume();
  }

  /** Whether the state holds every reactant as often as one firing consumes it. */
  protected boolean isEnabled(IState state, Map<Object, Integer> mapping) {
    // The first reactants.length entries of stateChange belong to the reactants. E.g. a change of
    // -2 with a count of 1 disables the reaction; an entry of 0 or more asks for nothing. An
    // unmapped reactant throws a NullPointerException.
    for (int i = 0; i < reactants.length; i++) {
      if (state.get(mapping.get(reactants[i])) < -stateChange[i]) {
        return false;
      }
    }
    return true;
  }
}
