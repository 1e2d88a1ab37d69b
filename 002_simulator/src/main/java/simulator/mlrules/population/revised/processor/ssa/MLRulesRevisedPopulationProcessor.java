package simulator.mlrules.population.revised.processor.ssa;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import org.dormelix.SimSystem;
import org.dormelix.core.math.random.distributions.ExponentialDistribution;
import org.dormelix.core.math.random.generators.IRandom;
import org.dormelix.core.model.IModel;
import org.dormelix.core.parameters.ParameterBlock;
import org.dormelix.core.processor.ProcessorState;
import org.dormelix.core.processor.RunnableProcessor;
import org.dormelix.core.util.misc.Pair;
import org.dormelix.model.mlrules.MLRulesModel;
import org.dormelix.model.mlrules.Product;
import org.dormelix.model.mlrules.Species;

import simulator.mlrules.population.revised.processor.ssa.state.IMLRulesRevisedProcessorState;
import simulator.mlrules.population.revised.reaction.Reaction;
import simulator.mlrules.population.revised.reaction.creator.IReactionCreator;
import simulator.mlrules.population.revised.reaction.effects.IReactionEffects;
import simulator.mlrules.population.revised.reaction.execution.IReactionExecution;
import simulator.mlrules.population.revised.reaction.execution.SpeciesProduct;
import simulator.mlrules.population.revised.reaction.handler.IReactionHandler;
import simulator.mlrules.population.revised.species.AbstractMLRulesPopulationSpecies;
import simulator.mlrules.population.revised.species.SpeciesIDGenerator;
import simulator.mlrules.population.revised.species.handler.ISpeciesHandler;
import simulator.mlrules.population.revised.species.hash.ISpeciesHashCode;
import simulator.mlrules.population.revised.species.plugintype.SpeciesFactory;
import simulator.mlrules.population.revised.util.Nu;

/**
 * Exact stochastic simulation (Gillespie's direct method) of an ML-Rules model on a tree of
 * species populations. Each step brings the reactions up to date, draws the time to the next
 * firing, selects a reaction, executes it and updates species and reactions from the effects
 * (only the touched solutions if reaction effects are used). The model carries the time, the
 * species tree and the species counts; the processor state the random numbers and the steps, so
 * that a processor built on the same model and state goes on where another one stopped.
 */
public class MLRulesRevisedPopulationProcessor extends RunnableProcessor<Double> {

  private static final long serialVersionUID = -2717917498815380014L;

  /** The component of the root, the global solution. */
  public static final Species ROOT = new Species("Root", new ArrayList<String>());

  private final boolean debug;

  private final boolean useReactionEffects;

  private final SpeciesFactory speciesFactory;

  private final ISpeciesHandler speciesHandler;

  private final IReactionHandler reactionHandler;

  private final IReactionCreator reactionCreator;

  private final IReactionExecution reactionExecution;

  private final IReactionEffects reactionEffects;

  public MLRulesRevisedPopulationProcessor(IModel model, ProcessorState state, boolean debug,
      boolean useReactionEffects, SpeciesFactory speciesFactory, ISpeciesHashCode hashCode,
      ISpeciesHandler speciesHandler, IReactionHandler reactionHandler,
      IReactionCreator reactionCreator, IReactionExecution reactionExecution,
      IReactionEffects reactionEffects, IRandom random) {
    super(model);
    setState(state);
    this.debug = debug;
    this.useReactionEffects = useReactionEffects;
    this.speciesFactory = speciesFactory;
    this.speciesHandler = speciesHandler;
    this.reactionHandler = reactionHandler;
    this.reactionCreator = reactionCreator;
    this.reactionExecution = reactionExecution;
    this.reactionEffects = reactionEffects;
    MLRulesModel m = (MLRulesModel) model;
    IMLRulesRevisedProcessorState s = getStateType();
    AbstractMLRulesPopulationSpecies root;
    // Resume only if the state was last bound to this very model and the model still holds a
    // species tree. Otherwise the random numbers, steps, time and tree all start anew.
    if (s.getModel() == model && m.getState() instanceof AbstractMLRulesPopulationSpecies) {
      // go on from the state another processor left
      root = (AbstractMLRulesPopulationSpecies) m.getState();
    } else {
      s.setModel(model);
      s.setRandom(random);
      // The waiting times and the reaction selection draw from the same generator.
      s.setDistribution(new ExponentialDistribution(random));
      s.setSteps(0);
      m.setTime(0);
      root = speciesFactory.create(new ParameterBlock().addSubBl("component", ROOT)
          .addSubBl("amount", 1L).addSubBl("idGenerator", new SpeciesIDGenerator(hashCode)));
      SpeciesProduct initial = new SpeciesProduct(root, m.getEnvironment(),
          new HashMap<String, List<Pair<Long, AbstractMLRulesPopulationSpecies>>>());
      for (Product p : m.getInitialSolution()) {
        initial.createProductSpecies(p, speciesFactory, new ArrayList<Long>());
      }
    }
    // Both the resumed and the fresh tree must be registered here before updateModel looks the
    // root up.
    speciesHandler.addSpecies(root);
    reactionCreator.setEnvironment(m.getEnvironment());
    updateModel();
    model.changed();
  }

  /** One exact step: the next reaction fires. */
  @Override
  protected void nextStep() {
    MLRulesModel model = (MLRulesModel) getModel();
    reactionCreator.updateReactions(speciesHandler, reactionHandler, model.getRules());
    double tau = 0;
    // A pending infinite-propensity reaction fires with no time passing, so tau stays 0 and the
    // finite sum is not consulted.
    if (reactionHandler.getInfiniteReactions().isEmpty()) {
      double a0 = reactionHandler.getPropensitySum();
      // The negated test also catches a NaN sum. Time becomes infinite and no reaction fires.
      if (!(a0 > 0)) {
        // nothing can happen any more
        model.setTime(Double.POSITIVE_INFINITY);
        model.changed();
        return;
      }
      // In the direct method the waiting time is exponential with mean 1/a0; a total propensity of
      // 4 gives a mean of 0.25.
      tau = getStateType().getDistribution().getRandomNumber(1 / a0);
    }
    Reaction reaction = reactionHandler.selectReaction(getStateType().getRandom());
    // Every Nu variable of the rule gets a fresh Nu before execution, so no firing sees one left
    // in the environment by an earlier firing.
    for (int i = 0; i < reaction.getRule().getNuCount(); i++) {
      reaction.getEnv().setValue(reaction.getRule().getNu(i), new Nu());
    }
    // Effects must hold only this firing's changes; otherwise the previous step's would be applied
    // again.
    reactionEffects.clear();
    reactionExecution.execute(reaction, reactionEffects, speciesHandler, speciesFactory);
    // This runs after execution and before updateModel, which reads the tree from the species
    // handler.
    updateStructures();
    model.setTime(getTime() + tau);
    getStateType().setSteps(getStateType().getSteps() + 1);
    updateModel();
    model.changed();
  }

  /** Updates species and reactions from the effects of the reaction executed last. */
  protected void updateStructures() {
    // The species handler takes the effects first, as the reaction creator expects.
    speciesHandler.update(reactionEffects);
    if (useReactionEffects) {
      reactionCreator.update(reactionEffects, speciesHandler, reactionHandler);
    } else {
      // Without effects everything is dropped, and the next updateReactions rebuilds all
      // reactions.
      reactionHandler.clear();
      reactionCreator.clear();
    }
    if (debug) {
      speciesHandler.checkIntegrity();
    }
  }

  /** Writes the species tree and the amount of each species type into the model. */
  protected void updateModel() {
    MLRulesModel model = (MLRulesModel) getModel();
    AbstractMLRulesPopulationSpecies root = speciesHandler.getSpecies(-1L);
    model.setState(root);
    Map<String, Long> counts = new LinkedHashMap<>();
    // Amounts multiply down the tree: 3 copies of a cell, each holding 5 A, count as 15 A.
    count(root, 1, counts);
    model.setSpeciesCounts(counts);
  }

  /**
   * Only descendants are counted, never the species passed in. LinkedHashMap keeps names in
   * depth-first first-seen order.
   */
  private void count(AbstractMLRulesPopulationSpecies species, long copies,
      Map<String, Long> counts) {
    for (AbstractMLRulesPopulationSpecies s : species.getSubSpecies()) {
      long n = copies * s.getAmount();
      Long c = counts.get(s.getComponent().getName());
      counts.put(s.getComponent().getName(), (c == null ? 0 : c) + n);
      count(s, n, counts);
    }
  }

  /** Reports the steps taken. */
  protected void logRuntimes() {
    SimSystem.report(Level.INFO, "Simulation steps taken: " + getStateType().getSteps());
  }

  @Override
  public void cleanUp() {
    logRuntimes();
  }

  @Override
  public Double getTime() {
    return ((MLRulesModel) getModel()).getTime();
  }

  public IMLRulesRevisedProcessorState getStateType() {
    return (IMLRulesRevisedProcessorState) getState();
  }

  public boolean isDebug() {
    return debug;
  }

  public SpeciesFactory getSpeciesFactory() {
    return speciesFactory;
  }

  public ISpeciesHandler getSpeciesHandler() {
    return speciesHandler;
  }

  public IReactionHandler getReactionHandler() {
    return reactionHandler;
  }

  public IReactionCreator getReactionCreator() {
    return reactionCreator;
  }

  public IReactionExecution getReactionExecution() {
    return reactionExecution;
  }

  public IReactionEffects getReactionEffects() {
    return reactionEffects;
  }
}
