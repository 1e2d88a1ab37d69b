/*
 * Tests the tau-leaping processor against exact results: means of decay and isomerization models,
 * single firings when few molecules are left, rewrites of whole cells, reactions that leave their
 * reactants unchanged, and distinct parallel replications. Models get the molecule count n
 * prepended as a parameter, processors come from the registry with a task attached, and amountAt
 * steps a processor past a time and returns the amount of A in the state before that step. Most
 * random tests compare averages with exact means within about four standard errors.
 */
package simulator.mlrules.population.revised.processor.tau;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.dormelix.SimSystem;
import org.dormelix.core.experiments.ComputationTaskConfiguration;
import org.dormelix.core.experiments.SimulateCommand;
import org.dormelix.core.parameters.ParameterBlock;
import org.dormelix.core.processor.IProcessor;
import org.dormelix.core.processor.plugintype.AbstractProcessorFactory;
import org.dormelix.core.processor.plugintype.ProcessorFactory;
import org.dormelix.core.simulationrun.SimulationRun;
import org.dormelix.model.mlrules.MLRulesModel;
import org.dormelix.model.mlrules.journal.reader.antlr.MLRulesModelReader;
import org.junit.Test;

import simulator.mlrules.population.revised.processor.ssa.MLRulesRevisedPopulationProcessorFactory;

public class TauProcessorTest {

  /**
   * Each A turns into B at rate 0.1 and back at 0.05, so at equilibrium a third of the molecules
   * are A.
   */
  static final String ISOMERIZATION =
      "species { A; B; } initial { n A; } rules { A -> B @ 0.1; B -> A @ 0.05; }";

  static MLRulesModel model(String text, String n) {
    // n is a model parameter, so one text serves different molecule counts.
    return new MLRulesModel(new MLRulesModelReader().parse("parameters { n = " + n + "; } "
        + text, "test"), null);
  }

  @SuppressWarnings("unchecked")
  static IProcessor<Double> processor(Class<?> factory, MLRulesModel model) {
    // The block holds the model and a task whose configuration refers back to the same block.
    ParameterBlock params = new ParameterBlock(factory.getName()).addSubBl("debug", false);
    params.addSubBl(ProcessorFactory.MODEL, model);
    params.addSubBl(ProcessorFactory.TASK, new SimulationRun(model,
        new ComputationTaskConfiguration(null, params)));
    return SimSystem.getRegistry().getFactory(AbstractProcessorFactory.class, params)
        .create(params);
  }

  /** The amount of A at the time (the state after the last step before it). */
  static long amountAt(double time, IProcessor<Double> processor, MLRulesModel model) {
    // Reads the initial amount directly, so A must be present at the start; later reads fall back
    // to 0 once A is gone.
    long before = model.getSpeciesCounts().get("A");
    // Stops after the first step that moves time past the target; the amount read just before that
    // step is the state holding at the target time.
    while (processor.getTime() <= time) {
      before = model.getSpeciesCounts().containsKey("A") ? model.getSpeciesCounts().get("A") : 0;
      processor.executeNextStep();
    }
    return before;
  }

  @Test
  public void tauLeapingStaysCloseToTheExactMean() {
    // exact mean: 20000 (1/3 + 2/3 exp(-0.15 t)), at t = 5 about 12965; deviation about 70
    MLRulesModel tauModel = model(ISOMERIZATION, "20000");
    long tau = amountAt(5, processor(TauProcessorFactory.class, tauModel), tauModel);
    MLRulesModel ssaModel = model(ISOMERIZATION, "20000");
    long ssa = amountAt(5, processor(MLRulesRevisedPopulationProcessorFactory.class, ssaModel),
        ssaModel);
    // The SSA run is checked against the exact mean, and tau leaping against the SSA run, each
    // within 400, about six deviations.
    assertEquals(12965, ssa, 400);
    assertEquals(ssa, tau, 400);
  }

  @Test
  public void fewMoleculesFireOneAtATime() {
    MLRulesModel model = model("species { A; B; } initial { n A; } rules { A -> B @ 1; }", "5");
    IProcessor<Double> processor = processor(TauProcessorFactory.class, model);
    // With 5 molecules each step converts exactly one A; A drops out of the counts when none is
    // left, hence the default 0.
    for (long a = 4; a >= 0; a--) {
      processor.executeNextStep();
      assertEquals(a, (long) model.getSpeciesCounts().getOrDefault("A", 0L));
      assertEquals(5 - a, (long) model.getSpeciesCounts().get("B"));
    }
  }

  @Test
  public void criticalDecayInsideIdenticalCellsHasTheExactMean() {
    // each of the 100 A is left at t = 5 with p = exp(-0.5): mean 100 p, deviation 4.89
    int runs = 40;
    double sum = 0;
    for (int i = 0; i < runs; i++) {
      MLRulesModel model =
          model("species { Cell; A; } initial { 20 Cell[n A]; } rules { A -> @ 0.1; }", "5");
      sum += amountAt(5, processor(TauProcessorFactory.class, model), model);
    }
    // 100 exp(-0.5) is about 60.65, and over 40 runs the average has deviation 4.89 / sqrt(40),
    // about 0.77, so the tolerance is about 3.1.
    assertEquals(100 * Math.exp(-0.5), sum / runs, 4 * 4.89 / Math.sqrt(runs));
  }

  @Test
  public void rewrittenCellsStayAsManyAndKeepTheEventsInThem() {
    // exact means at t = 0.2: M = 10000 + 20 * 50 * 0.2, P = 10^6 exp(-0.004), deviation 63
    int runs = 4;
    double m = 0;
    double p = 0;
    for (int i = 0; i < runs; i++) {
      MLRulesModel model = model("species { Cell(kind); M; P; } initial { 20 Cell(\"A\")"
          + "[500 M + n P]; } rules { Cell(k)[s?] -> Cell(k)[M + s?] @ 50; P -> @ 0.02; }",
          "50000");
      IProcessor<Double> processor = processor(TauProcessorFactory.class, model);
      // Counts are read before each step, so after the loop they hold the state at time 0.2.
      Map<String, Long> counts = model.getSpeciesCounts();
      while (processor.getTime() <= 0.2) {
        counts = model.getSpeciesCounts();
        // Rewriting a cell into itself must neither merge nor drop cells: all 20 stay.
        assertEquals(20, (long) counts.get("Cell"));
        processor.executeNextStep();
      }
      m += counts.get("M");
      p += counts.get("P");
    }
    // 20 cells times 500 M give 10000 at the start; with 4 runs the tolerances are 4 * 14 / 2 = 28
    // and 4 * 63 / 2 = 126.
    assertEquals(10200, m / runs, 4 * 14 / Math.sqrt(runs));
    assertEquals(1e6 * Math.exp(-0.004), p / runs, 4 * 63 / Math.sqrt(runs));
  }

  /**
   * The timeout fails the test if the processor stops advancing time.
   */
  @Test(timeout = 60000)
  public void reactionsThatChangeNoReactantReachTheEndTime() {
    MLRulesModel model =
        model("species { M; P; } initial { n M; } rules { M -> M + P @ 0.5; }", "500");
    IProcessor<Double> processor = processor(TauProcessorFactory.class, model);
    long p = 0;
    while (processor.getTime() <= 5) {
      p = model.getSpeciesCounts().getOrDefault("P", 0L);
      processor.executeNextStep();
    }
    // Each of the 500 M, which never change, makes P at rate 0.5, so P is Poisson with mean 1250
    // and deviation about 35 at time 5.
    assertEquals(0.5 * 500 * 5, p, 4 * Math.sqrt(1250));
  }

  @Test
  public void parallelReplicationsAreDistinctRuns() throws Exception {
    String uri = getClass().getResource("/examples/mlrules/CellCycle.mlrj").toURI().toString();
    PrintStream out = System.out;
    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    System.setOut(new PrintStream(buffer, true));
    try {
      assertEquals(0, SimulateCommand.run(new String[] {uri,
          TauProcessorFactory.class.getName(), "20", "replications=8", "threads=8"}));
    } finally {
      System.setOut(out);
    }
    Set<String> ends = new HashSet<>();
    // Each replication prints its end time; 8 distinct values show the replications did not repeat
    // one run.
    Matcher m = Pattern.compile("stopped at time (\\S+)").matcher(buffer.toString());
    while (m.find()) {
      ends.add(m.group(1));
    }
    assertEquals(buffer.toString(), 8, ends.size());
  }
}
