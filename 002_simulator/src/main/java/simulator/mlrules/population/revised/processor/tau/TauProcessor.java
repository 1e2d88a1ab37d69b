package simulator.mlrules.population.revised.processor.tau;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.logging.Level;

import org.dormelix.SimSystem;
import org.dormelix.core.math.random.distributions.ExponentialDistribution;
import org.dormelix.core.math.random.distributions.PoissonDistribution;
import org.dormelix.core.math.random.distributions.UniformDistribution;
import org.dormelix.core.math.random.generators.IRandom;
import org.dormelix.core.model.IModel;
import org.dormelix.core.parameters.ParameterBlock;
import org.dormelix.core.processor.ProcessorState;
import org.dormelix.model.mlrules.MLRulesModel;

import simulator.mlrules.population.revised.processor.ssa.MLRulesRevisedPopulationProcessor;
import simulator.mlrules.population.revised.reaction.Reaction;
import simulator.mlrules.population.revised.reaction.creator.IReactionCreator;
import simulator.mlrules.population.revised.reaction.creator.PathReactionCreator;
import simulator.mlrules.population.revised.reaction.effects.IReactionEffects;
import simulator.mlrules.population.revised.reaction.execution.IReactionExecution;
import simulator.mlrules.population.revised.reaction.handler.IReactionHandler;
import simulator.mlrules.population.revised.species.AbstractMLRulesPopulationSpecies;
import simulator.mlrules.population.revised.species.handler.ISpeciesHandler;
import simulator.mlrules.population.revised.species.hash.ISpeciesHashCode;
import simulator.mlrules.population.revised.species.plugintype.SpeciesFactory;
import simulator.mlrules.population.revised.tree.NoEventTree;
import simulator.mlrules.population.revised.tree.TauProduct;
import simulator.mlrules.population.revised.util.Nu;

public class TauProcessor extends MLRulesRevisedPopulationProcessor {

  private static final long serialVersionUID = -5252882744540603672L;

  private int reactionSteps = 0;
  private int tauSteps = 0;
  private int singleSteps = 0;

  /**
   * -1 means tau mode and a positive value counts the SSA steps left. 0 only occurs briefly before
   * swapMode resets it to -1.
   */
  private int remainingSSASteps = -1;

  /**
   * Reactions that can fire fewer times than this are treated as critical.
   */
  private final int CRITICAL_THRESHOLD = 10;
  private final double EPSILON = 0.03;
  /**
   * A non critical tau below this value divided by the largest propensity sum is rejected.
   * Example: a sum of 500 gives a bound of 0.02.
   */
  private final int MIN_TAU_MULTIPLICATOR = 10;
  /**
   * Number of exact SSA steps taken each time a tau step is rejected.
   */
  private final int SSASTEPS = 100;

  private ExponentialDistribution distribution;
  private UniformDistribution uniformDist;
  private PoissonDistribution poissonDist;

  private TauComputation tauComputation;

  public TauProcessor(IModel model, ProcessorState state, boolean debug,
      boolean useReactionEffects, SpeciesFactory speciesFactory,
      ISpeciesHashCode hashCode, ISpeciesHandler speciesHandler,
      IReactionHandler reactionHandler, IReactionCreator reactionCreator,
      IReactionExecution reactionExecution, IReactionEffects reactionEffects,
      IRandom random) {
    super(model, state, debug, useReactionEffects, speciesFactory, hashCode,
        speciesHandler, reactionHandler, reactionCreator, reactionExecution,
        reactionEffects, random);
    distribution =
        new ExponentialDistribution(random);
    uniformDist =
        new UniformDistribution(random);
    poissonDist =
        new PoissonDistribution(random);
    tauComputation =
        new TauComputation(EPSILON);
  }

  /**
   * Change to SSA or tau mode.
   */
  private void swapMode() {
    // In both directions only the root species (id -1) is kept. Species, reactions and creator
    // state are rebuilt from it.
    if (remainingSSASteps == 0) {// SSA steps finished
      // -> set for tau mode
      getReactionHandler().clear();
      // Tau mode creates reactions without considering context, while SSA mode does consider it.
      getReactionCreator().setConsiderContext(false);
      AbstractMLRulesPopulationSpecies root = getSpeciesHandler().getSpecies(-1L);
      getSpeciesHandler().clear();
      getSpeciesHandler().addSpecies(root);
      getReactionCreator().clear();
      getReactionEffects().clear();
      remainingSSASteps = -1;
    } else { // in tau mode -> set for SSA steps
      getReactionCreator().setConsiderContext(true);
      getReactionHandler().clear();
      AbstractMLRulesPopulationSpecies root = getSpeciesHandler().getSpecies(-1L);
      getSpeciesHandler().clear();
      getReactionCreator().clear();
      getSpeciesHandler().addSpecies(root);
      // nextStep checks this counter after computeTau to find out that the mode was switched.
      remainingSSASteps = SSASTEPS;
    }
  }

  /**
   * Compute the tau step for the non critical reactions.
   * 
   * @param nonCriticalReactions
   *          the non critical reactions
   * @return the tau step for the non critical reactions
   */
  private double computeNonCriticalTau(
      Map<Long, List<TauReaction>> nonCriticalReactions) {
    double tau = Double.POSITIVE_INFINITY;
    for (Entry<Long, List<TauReaction>> e : nonCriticalReactions.entrySet()) {
      double localTau = tauComputation.computeLocalTau(e.getValue());
      // Takes the smallest local tau over all contexts.
      if (Double.compare(tau, localTau) > 0) {
        tau = localTau;
      }
    }

    return tau;
  }

  /**
   * Check whether the tau step for the non critical reactions is to small
   * (compared to maxPropensitySum) or not.
   * 
   * @param nonCriticalTau
   *          the computed tau step for the non critical reactions
   * @param maxPropensitySum
   *          the maximum propensity sum
   * @return false, if the tau step is too small, otherwise true
   */
  private boolean checkNonCriticalTau(double nonCriticalTau,
      double maxPropensitySum) {
    // With a largest propensity sum of 0 the bound is infinite. Then only an infinite tau passes,
    // because Double.compare treats equal infinities as equal.
    if (Double.compare(nonCriticalTau, MIN_TAU_MULTIPLICATOR
        / maxPropensitySum) < 0) {
      return false;
    }
    return true;
  }

  /**
   * Choose a critical reaction and add it to the non critical reactions.
   * 
   * @param nonCriticalReactions
   *          the non critical reactions grouped by context id
   * @param criticalReactions
   *          the critical reactions to choose from
   * @param criticalPropensitySum
   *          the propensity sum of the critical reactions
   */
  private void addCriticalReaction(
      Map<Long, List<TauReaction>> nonCriticalReactions,
      List<TauReaction> criticalReactions, double criticalPropensitySum) {
    // Roulette selection: the first reaction whose running propensity sum reaches the random value
    // is chosen.
    double rnd =
        getStateType().getRandom().nextDouble() * criticalPropensitySum;
    double prop = 0.0;
    for (TauReaction tauReaction : criticalReactions) {
      Reaction reaction = tauReaction.getReaction();
      // Reactions with no propensity are never chosen. If the sum is never reached, nothing is
      // added.
      if (reaction.getPropensity() <= 0) {
        continue;
      }
      prop += propensityOfAllCopies(reaction);
      if (prop >= rnd) {
        // The chosen reaction joins the non critical list of its own context, creating that list
        // if needed.
        List<TauReaction> reactions =
            nonCriticalReactions.get(reaction.getContext().getId());
        if (reactions == null) {
          reactions = new ArrayList<>();
          nonCriticalReactions.put(reaction.getContext().getId(), reactions);
        }
        reactions.add(tauReaction);
        break;
      }
    }
  }

  /**
   * The propensity of the reaction in all copies of its context (tau mode creates reactions for
   * one copy), as the SSA mode computes it.
   */
  private double propensityOfAllCopies(Reaction reaction) {
    return reaction.getPropensity() * PathReactionCreator.copies(reaction.getContext());
  }

  /**
   * Compute the tau step for all given reactions. If the reactions contain
   * critical reactions, the minimum of both tau steps is used (either the tau
   * step for the non critical reactions or the computed tau step based on the
   * critical reactions). If the critical reaction tau step is selected, a
   * critical reaction will be randomly chosen and added to the non critical
   * ones.
   * 
   * @param nonCriticalReactions
   *          the non critical reactions
   * @param criticalReactions
   *          the critical reactions
   * @param maxPropensitySum
   *          the max propensity sum
   * @param criticalPropensitySum
   *          the propensity sum of the critical reactions
   * @return the tau step
   */
  private double computeTau(
      Map<Long, List<TauReaction>> nonCriticalReactions,
      List<TauReaction> criticalReactions, double maxPropensitySum,
      double criticalPropensitySum) {
    double nonCriticalTau = computeNonCriticalTau(nonCriticalReactions);
    // check for valid non critical reactions
    if (!checkNonCriticalTau(nonCriticalTau, maxPropensitySum)) {
      // Switches to SSA mode. The returned 0.0 is not used, because nextStep sees the positive SSA
      // counter first.
      swapMode();
      return 0.0;
    }

    double criticalTau = Double.POSITIVE_INFINITY;
    if (criticalReactions.size() > 0) {
      // compute critical tau step
      criticalTau =
          distribution.getRandomNumber(1.0 / criticalPropensitySum);
    }
    // On a tie the critical tau wins, so exactly one critical reaction is added to the step.
    if (Double.compare(nonCriticalTau, criticalTau) >= 0) {
      // add chosen critical reaction to the non critical reactions
      addCriticalReaction(nonCriticalReactions, criticalReactions,
          criticalPropensitySum);
      return criticalTau;
    }
    return nonCriticalTau;
  }

  /**
   * Create a species out of a product.
   * 
   * @param product
   *          the stored information to create the species
   * @param context
   *          the new created species' context
   * @return the created species
   */
  private AbstractMLRulesPopulationSpecies createSpecies(TauProduct product,
      AbstractMLRulesPopulationSpecies context) {

    ParameterBlock params = new ParameterBlock();
    params.addSubBl("component", product.getComponent())
        .addSubBl("amount", product.getAmount())
        .addSubBl("context", context)
        .addSubBl("attributes", product.getAttributes())
        .addSubBl("idGenerator", context.getIDGenerator());

    AbstractMLRulesPopulationSpecies species =
        (AbstractMLRulesPopulationSpecies) getSpeciesFactory().create(params);
    for (TauProduct subProduct : product.getSubProducts()) {
      // Sub products are built recursively, with the new species as their context.
      species.addSubSpecies(createSpecies(subProduct, species));
    }
    return species;
  }

  /**
   * Execute a SSA step and updates the counters.
   */
  private void SSAStep() {
    super.nextStep();
    singleSteps++;
    remainingSSASteps--;
    // Once the counter reaches 0, swapMode returns to tau mode and sets it to -1.
    if (remainingSSASteps == 0) {
      // remaining SSA steps finished -> switch to tau
      swapMode();
    }
  }

  /**
   * Execute a reaction which should be executed infinitely often in the current
   * state.
   */
  private void executeInfiniteReaction() {
    Reaction reaction =
        getReactionHandler().selectReaction(getStateType().getRandom());
    // assign a new Nu to each nu variable of the reaction's rule
    for (int i = 0; i < reaction.getRule().getNuCount(); i++) {
      // Each nu variable of the rule gets a fresh Nu before execution.
      reaction.getEnv().setValue(reaction.getRule().getNu(i), new Nu());
    }

    getReactionEffects().clear();
    getReactionExecution().execute(reaction, getReactionEffects(),
        getSpeciesHandler(), getSpeciesFactory());
    updateStructures();
    // count as single SSA step
    singleSteps++;
  }

  /**
   * Execute the next step of the simulation (either a SSA step or a tau step).
   */
  @Override
  protected void nextStep() {
    // While SSA steps remain, no tau step is attempted.
    if (remainingSSASteps > 0) {
      SSAStep();
      return;
    }

    getReactionCreator().updateReactions(getSpeciesHandler(),
        getReactionHandler(), ((MLRulesModel) getModel()).getRules());
    // current state contains reaction which should be executed
    // infinitely often (amount = infinite) -> execute at least
    // one SSA step
    if (!getReactionHandler().getInfiniteReactions().isEmpty()) {
      executeInfiniteReaction();
      return;
    }

    // store non critical reactions
    Map<Long, List<TauReaction>> nonCriticalReactions =
        new HashMap<>();
    // map used to store the max propensity sum of each context
    Map<Long, Double> maxPropensitySums = new HashMap<>();
    // stores all critical reactions
    List<TauReaction> criticalReactions = new ArrayList<>();
    // stores propensity sum of critical reactions
    double criticalPropensitySum = 0.0;
    for (Reaction reaction : getReactionHandler().getReactions()) {
      Long id = reaction.getContext().getId();
      TauReaction tauReaction =
          new TauReaction(reaction, this.getSpeciesFactory(),
              this.getSpeciesHandler());
      // A reaction with too few possible firings goes to the critical list. Its propensity counts
      // only toward the critical sum, not toward the per context sums.
      if (tauReaction.getMaxFirings() < CRITICAL_THRESHOLD) {
        criticalReactions.add(tauReaction);
        criticalPropensitySum += propensityOfAllCopies(reaction);
        continue;
      }
      List<TauReaction> reactions = nonCriticalReactions.get(id);
      if (reactions == null) {
        reactions = new ArrayList<>();
        nonCriticalReactions.put(id, reactions);
      }
      reactions.add(tauReaction);
      Double prop = maxPropensitySums.get(id);
      maxPropensitySums.put(id, (prop != null ? prop : 0.0)
          + reaction.getPropensity());
    }

    // The largest per context propensity sum sets the lower bound for the non critical tau.
    double maxPropensitySum = 0.0;
    for (Double d : maxPropensitySums.values()) {
      if (Double.compare(maxPropensitySum, d) < 0) {
        maxPropensitySum = d;
      }
    }

    double tau =
        computeTau(nonCriticalReactions, criticalReactions, maxPropensitySum,
            criticalPropensitySum);
    // No reactant's amount can change, so no leap ends: the reactions fire in exact steps instead.
    if (Double.isInfinite(tau) && maxPropensitySum > 0) {
      swapMode();
    }
    // A positive counter here means computeTau rejected tau or the leap had no end, and switched
    // to SSA mode.
    if (remainingSSASteps > 0) {
      // when no tau could be computed swapMode was invoked -> go
      // into SSA loop
      SSAStep();
      return;
    }
    // execute one tau iteration
    NoEventTree rootTree =
        new NoEventTree(tau, nonCriticalReactions, poissonDist,
            uniformDist, getSpeciesHandler().getSpecies(-1L));
    reactionSteps += rootTree.getFiringsSum();

    AbstractMLRulesPopulationSpecies root =
        getSpeciesHandler().getSpecies(-1L);
    // The tree's products replace all sub species of the root.
    root.clearSubSpecies();
    for (TauProduct product : rootTree.getProduct().getSubProducts()) {
      root.addSubSpecies(createSpecies(product, root));
    }
    // Handlers and the creator are cleared, so the next step rebuilds reactions from the new
    // species tree.
    getSpeciesHandler().clear();
    getSpeciesHandler().addSpecies(root);
    getReactionHandler().clear();
    getReactionCreator().clear();

    ((MLRulesModel) this.getModel()).setTime(this.getTime() + tau);
    this.updateModel();
    this.getModel().changed();
    tauSteps++;
  }

  @Override
  protected void logRuntimes() {
    StringBuilder sb = new StringBuilder();
    sb.append("Simulation tauSteps taken: "
        + (reactionSteps + singleSteps)
        + " (tau steps = "
        + tauSteps + " (" + reactionSteps + " reactions), single steps = "
        + singleSteps + ")\n");
    if (isDebug()) {
      Map<String, Long> modelMap = new HashMap<>();
      for (AbstractMLRulesPopulationSpecies species : this.getSpeciesHandler()
          .getSpecies()) {
        Long amount = species.getAmount();
        String name = species.getComponent().toString();
        // Multiplies by the amount of every enclosing context, including the root. Example: 3 A in
        // each of 2 cells gives 6.
        while (species.getId() != -1L) {
          species = species.getContext();
          amount *= species.getAmount();
        }
        Long num = modelMap.get(name);
        if (num == null) {
          modelMap.put(name, amount);
        } else {
          modelMap.put(name, num + amount);
        }
      }
      sb.append(modelMap.toString());
    }
    SimSystem.report(Level.INFO, sb.toString());
  }
}
