package model.sr;

import java.io.Serializable;
import java.util.Map;

/**
 * A reaction of a species/reaction model. The state change vector holds one entry per participant:
 * the reactants' changes first, then the products'.
 */
public interface ISRReaction extends Serializable {

  String getName();

  /**
   * Fixed per reaction; the propensity derives from it and the state.
   */
  double getRateConstant();

  /**
   * A reactant's negated entry is how many of it one firing consumes.
   */
  int[] getStateChangeVector();

  Object[] getReactants();

  Object[] getProducts();

  /** The propensity in the given state, species indexed by the mapping (0 if it cannot fire). */
  double getPropensity(IState state, Map<Object, Integer> mapping);
}
