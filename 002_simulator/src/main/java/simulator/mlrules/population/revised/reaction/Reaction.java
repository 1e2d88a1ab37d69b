/*
 * Holds one possible firing of a rule. The reaction handler keeps these, the processor selects
 * one, fills its environment and passes it on for execution. Every field is set once in the
 * constructor.
 */
package simulator.mlrules.population.revised.reaction;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.dormelix.core.math.parsetree.variables.IEnvironment;
import org.dormelix.model.mlrules.Rule;

import simulator.mlrules.population.revised.reaction.creator.LevelMatchedReactants;
import simulator.mlrules.population.revised.species.AbstractMLRulesPopulationSpecies;

/**
 * One way a rule can fire: the solution (context) it fires in, the species its reactants match
 * there, the rest solutions, the variable values and the propensity.
 */
public class Reaction implements Serializable {

  private static final long serialVersionUID = 8412693330711045011L;

  private final Rule rule;

  private final AbstractMLRulesPopulationSpecies context;

  private final List<InstantiatedReactant> reactants;

  private final Map<String, LevelMatchedReactants> restSolutions;

  /**
   * Before execution, the processor puts a new Nu into this environment under each of the rule's
   * Nu names, so the values set by a firing are not carried over from an earlier one.
   */
  private final IEnvironment<String> env;

  /**
   * Set when the reaction is created and never recomputed. The reaction must be recreated to
   * reflect new species amounts.
   */
  private final double propensity;

  /**
   * The list, map and environment are kept as passed, not copied, so later changes by the caller
   * show up in this reaction.
   */
  public Reaction(Rule rule, AbstractMLRulesPopulationSpecies context,
      List<InstantiatedReactant> reactants, Map<String, LevelMatchedReactants> restSolutions,
      IEnvironment<String> env, double propensity) {
    this.rule = rule;
    this.context = context;
    this.reactants = reactants;
    this.restSolutions = restSolutions;
    this.env = env;
    this.propensity = propensity;
  }

  public Rule getRule() {
    return rule;
  }

  public AbstractMLRulesPopulationSpecies getContext() {
    return context;
  }

  public List<InstantiatedReactant> getReactants() {
    return reactants;
  }

  public Map<String, LevelMatchedReactants> getRestSolutions() {
    return restSolutions;
  }

  public IEnvironment<String> getEnv() {
    return env;
  }

  public double getPropensity() {
    return propensity;
  }

  @Override
  public String toString() {
    // Uses the context's id, so a reaction with a null context throws here.
    return rule + " in " + context.getId() + " " + reactants + " a=" + propensity;
  }
}
