package simulator.mlrules.population.revised.reaction.creator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.dormelix.core.math.BinomialCoefficient;
import org.dormelix.core.math.parsetree.variables.Environment;
import org.dormelix.core.math.parsetree.variables.IEnvironment;
import org.dormelix.core.model.InvalidModelException;
import org.dormelix.model.mlrules.Reactant;
import org.dormelix.model.mlrules.Rule;

import simulator.mlrules.population.revised.reaction.InstantiatedReactant;
import simulator.mlrules.population.revised.reaction.Reaction;
import simulator.mlrules.population.revised.reaction.effects.IReactionEffects;
import simulator.mlrules.population.revised.reaction.handler.IReactionHandler;
import simulator.mlrules.population.revised.species.AbstractMLRulesPopulationSpecies;
import simulator.mlrules.population.revised.species.handler.ISpeciesHandler;
import simulator.mlrules.population.revised.util.NodeHelper;
import simulator.mlrules.population.revised.util.Nu;

/**
 * Matches the rules in every solution of the species tree: the root and the contents of every
 * species (rules without reactants only in the root). A reactant's nested pattern is matched in
 * the contents of the species it matched, down the path from the solution. The propensity is the
 * rule's rate times the number of ways to choose the reactants' amounts from the matched species
 * (times the amounts of the enclosing compartments if the context is considered).
 */
public class PathReactionCreator implements IReactionCreator {

  /**
   * If true, every propensity is multiplied by copies(solution), so a change in any species'
   * amount makes the reactions nested in it stale (see markNested).
   */
  private boolean considerContext;

  /**
   * Each matching starts from new Environment<>(environment), so bindings made for one rule and
   * solution do not carry over to another.
   */
  private IEnvironment<String> environment = new Environment<>();

  /** False until all reactions are created. */
  private boolean complete = false;

  /** Ids of the solutions whose reactions must be created again. */
  private final Set<Long> dirty = new LinkedHashSet<>();

  public PathReactionCreator(boolean considerContext) {
    this.considerContext = considerContext;
  }

  @Override
  public void setConsiderContext(boolean considerContext) {
    this.considerContext = considerContext;
  }

  @Override
  public void setEnvironment(IEnvironment<String> environment) {
    this.environment = environment;
  }

  @Override
  public void clear() {
    complete = false;
    dirty.clear();
  }

  @Override
  public void updateReactions(ISpeciesHandler speciesHandler, IReactionHandler reactionHandler,
      List<Rule> rules) {
    // Before the first complete pass all old reactions are dropped and every solution is matched;
    // after it, only dirty solutions are, and nothing is done when none is dirty.
    if (!complete) {
      reactionHandler.clear();
    } else if (dirty.isEmpty()) {
      return;
    }
    // -1 is the id of the global solution, the root of the tree.
    create(speciesHandler.getSpecies(-1L), speciesHandler, reactionHandler, rules);
    // complete is set only after create, since create matches every solution while it is false.
    complete = true;
    dirty.clear();
  }

  /** Creates the reactions of the (dirty) solutions at and below the species, depth first. */
  private void create(AbstractMLRulesPopulationSpecies solution, ISpeciesHandler speciesHandler,
      IReactionHandler reactionHandler, List<Rule> rules) {
    // Sub species are visited even when this solution is clean, as a dirty solution may lie below
    // a clean one.
    if (!complete || dirty.contains(solution.getId())) {
      for (Rule rule : rules) {
        // A rule without reactants fires only in the root; any other rule needs at least one
        // species in the solution to match.
        if (rule.getReactants().isEmpty() ? solution.getId() == -1L
            : !solution.getSubSpecies().isEmpty()) {
          new Matching(rule, solution, speciesHandler, reactionHandler).match(0,
              new Environment<>(environment), 1);
        }
      }
    }
    for (AbstractMLRulesPopulationSpecies s : solution.getSubSpecies()) {
      // A species without contents holds no solution to match in, so it is not descended into.
      if (!s.getSubSpecies().isEmpty()) {
        create(s, speciesHandler, reactionHandler, rules);
      }
    }
  }

  @Override
  public void update(IReactionEffects effects, ISpeciesHandler speciesHandler,
      IReactionHandler reactionHandler) {
    for (Long id : effects.getRemovedSpecies()) {
      reactionHandler.removeReactions(id);
    }
    List<Long> changed = new ArrayList<>();
    for (AbstractMLRulesPopulationSpecies s : effects.getAddedSpecies()) {
      changed.add(s.getId());
    }
    changed.addAll(effects.getWeakChangedSpecies());
    changed.addAll(effects.getStrongChangedSpecies());
    changed.addAll(effects.getClonedSpecies());
    // Ids may repeat here (ListReactionEffects, or one id in several lists); dirty.add returning
    // false makes each id and its ancestors handled once.
    for (Long id : changed) {
      AbstractMLRulesPopulationSpecies s = speciesHandler.getSpecies(id);
      // A null species is skipped both here and in the walk below.
      if (considerContext && s != null) {
        markNested(s, reactionHandler);
      }
      // a species and the solutions around it see the change
      while (s != null && dirty.add(s.getId())) {
        reactionHandler.removeReactions(s.getId());
        s = s.getContext();
      }
    }
  }

  /** Marks the solutions nested in the species dirty, as their propensities use its amount. */
  private void markNested(AbstractMLRulesPopulationSpecies s, IReactionHandler reactionHandler) {
    for (AbstractMLRulesPopulationSpecies sub : s.getSubSpecies()) {
      if (!sub.getSubSpecies().isEmpty()) {
        if (dirty.add(sub.getId())) {
          reactionHandler.removeReactions(sub.getId());
        }
        markNested(sub, reactionHandler);
      }
    }
  }

  /** The search for all matches of one rule in one solution. */
  /** @return how many copies of the solution there are: its amount and that of each context */
  public static double copies(AbstractMLRulesPopulationSpecies solution) {
    double copies = 1;
    for (AbstractMLRulesPopulationSpecies c = solution; c != null; c = c.getContext()) {
      copies *= c.getAmount();
    }
    return copies;
  }

  /**
   * Reactants are matched one by one in steps order; selected counts what earlier steps took, so a
   * species matched by two reactants must hold both amounts.
   */
  private class Matching {

    private final Rule rule;

    private final AbstractMLRulesPopulationSpecies solution;

    private final ISpeciesHandler speciesHandler;

    private final IReactionHandler reactionHandler;

    /** The reactants in depth-first order and the index of each one's enclosing reactant. */
    private final List<Reactant> steps = new ArrayList<>();

    private final List<Integer> parents = new ArrayList<>();

    /**
     * matched[i] is the species chosen for step i on the current search path; rest steps leave
     * their slot unset.
     */
    private final AbstractMLRulesPopulationSpecies[] matched;

    /**
     * Species id to the total amount taken by earlier steps; restored on backtracking, so each
     * candidate is tried against the same counts.
     */
    private final Map<Long, Long> selected = new HashMap<>();

    Matching(Rule rule, AbstractMLRulesPopulationSpecies solution,
        ISpeciesHandler speciesHandler, IReactionHandler reactionHandler) {
      this.rule = rule;
      this.solution = solution;
      this.speciesHandler = speciesHandler;
      this.reactionHandler = reactionHandler;
      flatten(rule.getReactants(), -1);
      matched = new AbstractMLRulesPopulationSpecies[steps.size()];
    }

    /**
     * Pre-order: a reactant, then its sub reactants, then its next sibling. Example: A[B + rest] +
     * C gives steps A, B, rest, C with parents -1, 0, 0, -1.
     */
    private void flatten(List<Reactant> reactants, int parent) {
      for (Reactant r : reactants) {
        steps.add(r);
        parents.add(parent);
        flatten(r.getSubReactants(), steps.size() - 1);
      }
    }

    void match(int step, IEnvironment<String> env, double ways) {
      // The environment is copied because addReaction binds the nu variables into it.
      if (step == steps.size()) {
        addReaction(new Environment<>(env), ways);
        return;
      }
      Reactant reactant = steps.get(step);
      // A rest solution takes whatever is left, so it selects no species and adds no factor.
      if (reactant.isRestSolution()) {
        match(step + 1, env, ways);
        return;
      }
      AbstractMLRulesPopulationSpecies in =
          parents.get(step) < 0 ? solution : matched[parents.get(step)];
      // The amount may depend on variables bound by earlier steps, so it is evaluated in env.
      long amount = NodeHelper.getLong(reactant.getAmount(), env);
      Collection<AbstractMLRulesPopulationSpecies> candidates =
          speciesHandler.getMatchingSpecies(reactant, in, selected, env);
      for (AbstractMLRulesPopulationSpecies s : candidates) {
        Long taken = selected.get(s.getId());
        // The amount still free after earlier steps took from the same species.
        long available = s.getAmount() - (taken == null ? 0 : taken);
        if (available < amount) {
          continue;
        }
        IEnvironment<String> bound = env;
        // A new environment is made only when the reactant binds variables, so candidates in this
        // loop do not see each other's bindings.
        if (!reactant.getVariables().isEmpty()) {
          bound = new Environment<>(env);
          for (Map.Entry<String, String> v : reactant.getVariables().entrySet()) {
            bound.setValue(v.getValue(),
                s.getAttribute(s.getComponent().getAttributeIndex(v.getKey())));
          }
        }
        selected.put(s.getId(), (taken == null ? 0 : taken) + amount);
        matched[step] = s;
        // Each step multiplies in C(available, amount): taking 2 of 5 gives 10; two reactants each
        // taking 1 from the same species of 5 give 5 * 4 = 20.
        match(step + 1, bound, ways * BinomialCoefficient.binomialQuick(available, (int) amount));
        // Undo this step's take, so the next candidate and the caller see selected as before.
        if (taken == null) {
          selected.remove(s.getId());
        } else {
          selected.put(s.getId(), taken);
        }
      }
    }

    private void addReaction(IEnvironment<String> env, double ways) {
      double propensity = NodeHelper.getDouble(rule.getRate(), env) * ways;
      if (considerContext) {
        propensity *= copies(solution);
      }
      // NaN or a negative value is a model error; infinite propensities pass and end up in the
      // handler's infinite list.
      if (Double.isNaN(propensity) || propensity < 0) {
        throw new InvalidModelException("The rule " + rule + " has the propensity " + propensity
            + " in " + env);
      }
      // A reaction that can never be selected is not stored.
      if (propensity == 0) {
        return;
      }
      // a value for each nu variable; a firing replaces it by a new one
      for (int i = 0; i < rule.getNuCount(); i++) {
        env.setValue(rule.getNu(i), new Nu());
      }
      List<InstantiatedReactant> reactants = new ArrayList<>();
      Map<Integer, List<InstantiatedReactant>> inside = new HashMap<>();
      Map<String, LevelMatchedReactants> rests = new LinkedHashMap<>();
      // Non-rest reactants are grouped: top-level ones become the reaction's reactants, nested
      // ones are listed under the index of their enclosing reactant.
      for (int i = 0; i < steps.size(); i++) {
        if (!steps.get(i).isRestSolution()) {
          InstantiatedReactant ir = new InstantiatedReactant(steps.get(i), matched[i]);
          if (parents.get(i) < 0) {
            reactants.add(ir);
          } else {
            if (!inside.containsKey(parents.get(i))) {
              inside.put(parents.get(i), new ArrayList<InstantiatedReactant>());
            }
            inside.get(parents.get(i)).add(ir);
          }
        }
      }
      // Each rest is keyed by its bound name and gets the species of its enclosing reactant plus
      // the reactants matched beside it there.
      for (int i = 0; i < steps.size(); i++) {
        if (steps.get(i).isRestSolution()) {
          List<InstantiatedReactant> in = inside.get(parents.get(i));
          rests.put(steps.get(i).getBoundTo(), new LevelMatchedReactants(matched[parents.get(i)],
              in == null ? new ArrayList<InstantiatedReactant>() : in));
        }
      }
      reactionHandler.addReaction(new Reaction(rule, solution, reactants, rests, env,
          propensity));
    }
  }
}
