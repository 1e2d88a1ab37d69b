/*
 * Tests the revised population processor for rule-based models: runs through the command line with
 * each pluggable part, a single rule fired inside compartments, incremental reaction updates
 * checked against reactions built from scratch, and two reaction executions compared under one
 * seed. Models are parsed from text by model, and processor builds the processor through the
 * registry from name=value options, so each test can swap one part. Tests that step by hand call
 * updateReactions on the processor's creator before reading the reaction handler.
 */
package simulator.mlrules.population.revised.processor.ssa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.dormelix.SimSystem;
import org.dormelix.core.experiments.SimulateCommand;
import org.dormelix.core.math.random.generators.mersennetwister.MersenneTwister;
import org.dormelix.core.parameters.ParameterBlock;
import org.dormelix.core.processor.plugintype.AbstractProcessorFactory;
import org.dormelix.core.processor.plugintype.ProcessorFactory;
import org.dormelix.model.mlrules.MLRulesModel;
import org.dormelix.model.mlrules.instrumenter.MLRulesSpeciesCountInstrumenterFactory;
import org.dormelix.model.mlrules.journal.reader.antlr.MLRulesModelReader;
import org.junit.Test;

import simulator.mlrules.population.revised.processor.ssa.state.MLRulesRevisedProcessorState;
import simulator.mlrules.population.revised.processor.tau.TauProcessorFactory;
import simulator.mlrules.population.revised.reaction.creator.PathReactionCreator;
import simulator.mlrules.population.revised.reaction.effects.HashSetReactionEffectsFactory;
import simulator.mlrules.population.revised.reaction.effects.ListReactionEffects;
import simulator.mlrules.population.revised.reaction.execution.IReactionExecution;
import simulator.mlrules.population.revised.reaction.execution.SimpleEqualsReactionExecution;
import simulator.mlrules.population.revised.reaction.execution.SimpleIdReactionExecution;
import simulator.mlrules.population.revised.reaction.execution.SimpleIdReactionExecutionFactory;
import simulator.mlrules.population.revised.reaction.handler.SimpleReactionHandler;
import simulator.mlrules.population.revised.species.AbstractMLRulesPopulationSpecies;
import simulator.mlrules.population.revised.species.SimpleSpeciesFactory;
import simulator.mlrules.population.revised.species.handler.GridSpeciesHandlerFactory;
import simulator.mlrules.population.revised.species.handler.SimpleSpeciesHandler;
import simulator.mlrules.population.revised.species.hash.SimpleSpeciesHash;

public class MLRulesRevisedPopulationProcessorTest {

  /** Nested compartments, amounts above one, rest solutions, moves in and out. */
  static final String NESTED = "parameters { k = 0.02; } species { T; C(x); A; B; }"
      + " initial { 2 T[3 C(0)[5 A] + 4 A] + 10 A; } rules { A -> B @ 0.1; B -> A @ 0.05;"
      + " A + C(x)[s?] -> C(x + 1)[A + s?] @ k; C(x)[B + s?] -> C(x)[s?] + B @ k;"
      + " T[C(x)[s?] + r?] -> T[r?] + C(x)[s?] @ 0.01; 2 A -> @ 0.001; }";

  static MLRulesModel model(String text) {
    return new MLRulesModel(new MLRulesModelReader().parse(text, "test"), null);
  }

  /** Creates the processor through the registry; options are name=value pairs. */
  static MLRulesRevisedPopulationProcessor processor(MLRulesModel model, String... options) {
    // The name is the text before the first '=', the value the text up to any second one; values
    // stay strings, and the block's name selects the processor factory.
    ParameterBlock params = new ParameterBlock(
        MLRulesRevisedPopulationProcessorFactory.class.getName());
    for (String o : options) {
      params.addSubBl(o.split("=")[0], o.split("=")[1]);
    }
    // The model goes in last, after the options, under the key the processor factories read.
    params.addSubBl(ProcessorFactory.MODEL, model);
    return (MLRulesRevisedPopulationProcessor) SimSystem.getRegistry()
        .getFactory(AbstractProcessorFactory.class, params).create(params);
  }

  @Test
  public void simulateRunsTheExampleWithEachChoice() throws Exception {
    // The example model is a test resource and is passed to the command by URI.
    String uri = getClass().getResource("/examples/mlrules/CellCycle.mlrj").toURI().toString();
    String ssa = MLRulesRevisedPopulationProcessorFactory.class.getName();
    // Each choice is a processor factory and at most one option; the last runs the tau processor
    // with no option.
    String[][] choices = {{ssa}, {ssa, "useReactionEffects=false"},
        {ssa, "reactionEffects=" + HashSetReactionEffectsFactory.class.getName()},
        {ssa, "reactionExecution=" + SimpleIdReactionExecutionFactory.class.getName()},
        {ssa, "speciesHandler=" + GridSpeciesHandlerFactory.class.getName()},
        {TauProcessorFactory.class.getName()}};
    // Standard output is swapped for a buffer to capture what the instrumenter prints, and
    // restored in finally even when the command fails.
    PrintStream out = System.out;
    for (String[] choice : choices) {
      ByteArrayOutputStream buffer = new ByteArrayOutputStream();
      System.setOut(new PrintStream(buffer, true));
      try {
        // Arguments: model, processor factory, stop time 20, instrumenter, its output interval 10,
        // then the option; when a choice has none, threads=1 fills that place.
        String[] args = {uri, choice[0], "20",
            MLRulesSpeciesCountInstrumenterFactory.class.getName(), "interval=10",
            choice.length > 1 ? choice[1] : "threads=1"};
        assertEquals(0, SimulateCommand.run(args));
      } finally {
        System.setOut(out);
      }
      String printed = buffer.toString();
      // Every choice starts from the same initial state, so the first line is fixed, and the next
      // one comes at time 10 as the interval sets.
      assertTrue(printed, printed.startsWith("t=0.0 Cell=3 N=300\nt=10.0 "));
      assertTrue(printed, printed.contains("\nt=20.0 ") && printed.contains("run 1: CellCycle"));
    }
  }

  /** The amount of the species of the component inside the species. */
  static long amount(AbstractMLRulesPopulationSpecies in, String component) {
    // Adds up the amounts of the direct sub-species whose component has the given name; 0 when
    // none matches.
    long n = 0;
    for (AbstractMLRulesPopulationSpecies s : in.getSubSpecies()) {
      n += s.getComponent().getName().equals(component) ? s.getAmount() : 0;
    }
    return n;
  }

  @Test
  public void aRuleFiresInItsCompartment() {
    MLRulesModel model = model("species { Cell; A; B; C; }"
        + " initial { 4 C + 2 Cell[5 A]; } rules { 2 A -> 3 B @ 1; }");
    MLRulesRevisedPopulationProcessor p = processor(model);
    p.getReactionCreator().updateReactions(p.getSpeciesHandler(), p.getReactionHandler(),
        model.getRules());
    // in each of the two cells 10 pairs of A
    assertEquals(20, p.getReactionHandler().getPropensitySum(), 1e-9);
    // The only reaction fires once in one cell, so the population of two identical cells must
    // split into two cells of amount 1.
    p.executeNextStep();
    AbstractMLRulesPopulationSpecies root = p.getSpeciesHandler().getSpecies(-1L);
    // At root level the 4 C stay, and no A or B sits outside the cells.
    assertEquals(4, amount(root, "C"));
    assertEquals(0, amount(root, "A") + amount(root, "B"));
    // Besides the C species the root holds exactly two cell species.
    assertEquals(2, root.getSubSpecies().size() - 1);
    for (AbstractMLRulesPopulationSpecies cell : root.getSubSpecies()) {
      if (cell.getComponent().getName().equals("Cell")) {
        assertEquals(1, cell.getAmount());
        // The untouched cell keeps 5 A, the fired one has 3 A and 3 B; the check does not assume
        // which comes first.
        assertTrue(cell.toString(), amount(cell, "A") == 5 && amount(cell, "B") == 0
            || amount(cell, "A") == 3 && amount(cell, "B") == 3);
      }
    }
    // Model-wide counts: 5 + 3 = 8 A and the 3 new B.
    assertEquals("{C=4, Cell=2, A=8, B=3}", model.getSpeciesCounts().toString());
  }

  /**
   * With each choice, after every step the species handler holds the species tree and the
   * reactions kept up to date from the effects are those created anew.
   */
  @Test
  public void effectsKeepSpeciesAndReactionsUpToDate() {
    // Default parts first, then one part changed per choice.
    String[][] choices = {{}, {"reactionEffects=" + HashSetReactionEffectsFactory.class.getName()},
        {"reactionExecution=" + SimpleIdReactionExecutionFactory.class.getName()},
        {"speciesHandler=" + GridSpeciesHandlerFactory.class.getName()}};
    for (String[] choice : choices) {
      MLRulesModel model = model(NESTED);
      String[] options = new String[choice.length + 1];
      System.arraycopy(choice, 0, options, 0, choice.length);
      options[choice.length] = "debug=true";
      MLRulesRevisedPopulationProcessor p = processor(model, options);
      // Before each of the 150 steps, the processor's own reactions are brought up to date and
      // compared with those a new creator builds from the current species tree into an empty
      // handler.
      for (int step = 0; step < 150; step++) {
        p.getReactionCreator().updateReactions(p.getSpeciesHandler(), p.getReactionHandler(),
            model.getRules());
        PathReactionCreator creator = new PathReactionCreator(true);
        // The fresh creator evaluates the rules against the same environment as the model.
        creator.setEnvironment(model.getEnvironment());
        SimpleReactionHandler fresh = new SimpleReactionHandler(true);
        creator.updateReactions(p.getSpeciesHandler(), fresh, model.getRules());
        // Equal counts and equal propensity sums, within 1e-9 for rounding, are taken as agreement
        // between the incremental and the fresh reactions.
        assertEquals(fresh.getReactions().size(), p.getReactionHandler().getReactions().size());
        assertEquals(fresh.getPropensitySum(), p.getReactionHandler().getPropensitySum(), 1e-9);
        p.executeNextStep();
      }
    }
  }

  @Test
  public void theReactionExecutionsAgreeOnTheSameSeed() {
    // Holds the time and state string of each of the two runs.
    String[] result = new String[2];
    IReactionExecution[] executions =
        {new SimpleEqualsReactionExecution(), new SimpleIdReactionExecution()};
    for (int i = 0; i < 2; i++) {
      MLRulesModel model = model(NESTED);
      // Both processors are built from the same parts and seed 42 and differ only in the
      // execution, so the same random draws must lead to the same steps.
      MLRulesRevisedPopulationProcessor p = new MLRulesRevisedPopulationProcessor(model,
          new MLRulesRevisedProcessorState(), false, true, new SimpleSpeciesFactory(),
          new SimpleSpeciesHash(0), new SimpleSpeciesHandler(), new SimpleReactionHandler(true),
          new PathReactionCreator(true), executions[i], new ListReactionEffects(),
          new MersenneTwister(42));
      for (int step = 0; step < 300; step++) {
        p.executeNextStep();
      }
      // Time and full model state together form the result; equal strings mean both runs reached
      // the same state at the same time after 300 steps.
      result[i] = p.getTime() + " " + model.getState();
    }
    assertEquals(result[0], result[1]);
  }
}
