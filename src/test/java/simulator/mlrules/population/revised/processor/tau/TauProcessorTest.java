package simulator.mlrules.population.revised.processor.tau;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashSet;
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

  static final String ISOMERIZATION =
      "species { A; B; } initial { n A; } rules { A -> B @ 0.1; B -> A @ 0.05; }";

  static MLRulesModel model(String text, String n) {
    return new MLRulesModel(new MLRulesModelReader().parse("parameters { n = " + n + "; } "
        + text, "test"), null);
  }

  @SuppressWarnings("unchecked")
  static IProcessor<Double> processor(Class<?> factory, MLRulesModel model) {
    ParameterBlock params = new ParameterBlock(factory.getName()).addSubBl("debug", false);
    params.addSubBl(ProcessorFactory.MODEL, model);
    params.addSubBl(ProcessorFactory.TASK, new SimulationRun(model,
        new ComputationTaskConfiguration(null, params)));
    return SimSystem.getRegistry().getFactory(AbstractProcessorFactory.class, params)
        .create(params);
  }

  /** The amount of A at the time (the state after the last step before it). */
  static long amountAt(double time, IProcessor<Double> processor, MLRulesModel model) {
    long before = model.getSpeciesCounts().get("A");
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
    assertEquals(12965, ssa, 400);
    assertEquals(ssa, tau, 400);
  }

  @Test
  public void fewMoleculesFireOneAtATime() {
    MLRulesModel model = model("species { A; B; } initial { n A; } rules { A -> B @ 1; }", "5");
    IProcessor<Double> processor = processor(TauProcessorFactory.class, model);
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
    assertEquals(100 * Math.exp(-0.5), sum / runs, 4 * 4.89 / Math.sqrt(runs));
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
    Matcher m = Pattern.compile("stopped at time (\\S+)").matcher(buffer.toString());
    while (m.find()) {
      ends.add(m.group(1));
    }
    assertEquals(buffer.toString(), 8, ends.size());
  }
}
