/*
 * Runs a small spatial reaction model through the exact NSM processor and the spatial tau-leaping
 * processor and checks what each run leaves in the subvolumes. Most tests write a model into the
 * temporary folder, then either build a BaseExperiment or call SimulateCommand.run with the
 * processor factory's class name, and read the result back afterwards. An execution listener
 * stores the finished task's model or run in a one-element array, because the experiment creates
 * the task itself. The last test drives a SpatialTauProcessor directly, calling init, the setters
 * and nextStep, then cleanUp before it reads the counts.
 */
package simulator.srs.ssa.spatialtau;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import model.srs.ISRSModel;
import model.srs.ISubvolume;
import model.srs.reader.antlr.SRSModelReader;

import org.dormelix.core.experiments.BaseExperiment;
import org.dormelix.core.experiments.ComputationTaskRuntimeInformation;
import org.dormelix.core.experiments.IExecutionListener;
import org.dormelix.core.experiments.SimulateCommand;
import org.dormelix.core.math.random.generators.mersennetwister.MersenneTwister;
import org.dormelix.core.parameters.ParameterBlock;
import org.dormelix.core.simulationrun.SimulationRun;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import simulator.srs.ssa.spatialtau.callables.TauCalculator;

public class SRSSimulationTest {

  /** A only diffuses, B also decays. */
  private static final String MODEL = "name t\ngrid 3 3 1\nspecies A 2.0\nspecies B 1.0\n"
      + "reaction r1:=1B->0B:0.5\nstate 0 0 0 A=50 B=40\n";

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /**
   * Each call writes the file t.nsm, and TemporaryFolder.newFile throws if that name exists
   * already, so this can run only once per test; the rule gives every test a fresh folder.
   */
  private String modelURI() throws Exception {
    File f = tmp.newFile("t.nsm");
    Files.write(f.toPath(), MODEL.getBytes("UTF-8"));
    return "srs:" + f.getAbsolutePath();
  }

  @Test
  public void nsmAndTauRunsKeepCountsAndConserveDiffusion() throws Exception {
    String uri = modelURI();
    // Both processors get the same model and the same checks, and the factory's name is the
    // message of every assertion, so a failure shows which one broke.
    for (String processor : new String[] {"simulator.srs.ssa.nsm.NSMProcessorFactory",
        "simulator.srs.ssa.spatialtau.SpatialTauProcessorPFactory"}) {
      BaseExperiment exp = new BaseExperiment();
      exp.setModelLocation(new java.net.URI(uri));
      exp.setDefaultSimStopTime(1);
      exp.setProcessorFactoryParameters(new ParameterBlock(processor));
      // A one-element array, because the anonymous listener can only capture an effectively final
      // local; it is filled once the task has executed.
      ISRSModel[] model = new ISRSModel[1];
      exp.getExecutionController().addExecutionListener(new IExecutionListener() {
        @Override
        public void computationTaskInitialized(ComputationTaskRuntimeInformation info) {
        }

        @Override
        public void computationTaskExecuted(ComputationTaskRuntimeInformation info) {
          model[0] = (ISRSModel) info.getComputationTask().getModel();
        }
      });
      exp.execute();
      long a = 0, b = 0;
      // Index 0 of a state holds A and index 1 holds B, in the order the species are declared.
      for (ISubvolume sv : model[0].getSubvolumeModels()) {
        assertTrue(processor, sv.getState().get(0) >= 0 && sv.getState().get(1) >= 0);
        a += sv.getState().get(0);
        b += sv.getState().get(1);
      }
      // No reaction involves A, so however it diffuses, its total must stay the initial 50.
      assertEquals(processor, 50, a);
      // B decays at rate 0.5 per molecule, so by time 1 some of the 40 are gone; the model's time
      // must have reached the stop time 1.
      assertTrue(processor, b < 40 && model[0].getTime() >= 1);
      // The first subvolume held all 50 A at the start, so fewer than 50 there means some diffused
      // away.
      assertTrue(processor, model[0].getSubvolumeModels().get(0).getState().get(0) < 50);
    }
  }

  @Test
  public void runsThatRunOutOfMoleculesEndAtTheirLastEvent() throws Exception {
    // in two subvolumes the last A decay during exact NSM steps, a lone A decays in a leap
    for (String model : new String[] {"name d\ngrid 2 1 1\nspecies A 1.0\n"
        + "reaction r1:=1A->0A:5.0\nstate 0 0 0 A=5\n", "name d\ngrid 1 1 1\nspecies A 1.0\n"
        + "reaction r1:=1A->0A:5.0\nstate 0 0 0 A=1\n"}) {
      File f = tmp.newFile();
      Files.write(f.toPath(), model.getBytes("UTF-8"));
      for (String processor : new String[] {"simulator.srs.ssa.nsm.NSMProcessorFactory",
          "simulator.srs.ssa.spatialtau.SpatialTauProcessorPFactory"}) {
        BaseExperiment exp = new BaseExperiment();
        exp.setModelLocation(new java.net.URI("srs:" + f.getAbsolutePath()));
        // With no stop time, each run goes on until no event is left, so it ends only because
        // every A has decayed.
        exp.setDefaultSimStopTime(Double.POSITIVE_INFINITY);
        exp.setProcessorFactoryParameters(new ParameterBlock(processor));
        SimulationRun[] run = new SimulationRun[1];
        exp.getExecutionController().addExecutionListener(new IExecutionListener() {
          @Override
          public void computationTaskInitialized(ComputationTaskRuntimeInformation info) {
          }

          @Override
          public void computationTaskExecuted(ComputationTaskRuntimeInformation info) {
            // The run is kept as well as its model, so that the run's time can be compared with
            // the model's.
            run[0] = (SimulationRun) info.getComputationTask();
          }
        });
        exp.execute();
        ISRSModel m = (ISRSModel) run[0].getModel();
        for (ISubvolume sv : m.getSubvolumeModels()) {
          assertEquals(processor, 0, sv.getState().get(0));
        }
        // A finite time means the run stopped at its last decay rather than moving on to the
        // infinite stop time.
        assertTrue(processor, run[0].getTime() > 0 && run[0].getTime() < 100);
        // Delta 0: the run must report exactly the model's time, which is the time of that last
        // event.
        assertEquals(processor, m.getTime(), run[0].getTime(), 0);
      }
    }
  }

  @Test
  public void simulateWritesTheStateFile() throws Exception {
    // The arguments are, in order, the model URI, the processor factory, stop time 0.5, the
    // instrumenter factory and its options as key=value; 0 is the result expected of a run that
    // succeeds.
    assertEquals(0, SimulateCommand.run(new String[] {modelURI(),
        "simulator.srs.ssa.nsm.NSMProcessorFactory", "0.5",
        "model.srs.instrumenter.SRSStateObserverInstrumenterFactory",
        "OuputDirectory=" + tmp.getRoot()}));
    // The first file whose name starts with state is taken as the observer's output.
    File[] files = tmp.getRoot().listFiles((d, n) -> n.startsWith("state"));
    List<String> lines = Files.readAllLines(files[0].toPath());
    assertEquals("time,A,B", lines.get(0));
    assertTrue(lines.size() > 50);
    for (String line : lines.subList(1, lines.size())) {
      // Column 1 is A, which only diffuses, so every row after the header must show the whole 50.
      assertEquals(line, "50", line.split(",")[1]);
    }
  }

  /** Options come as text: the seed repeats a run (on two threads), a larger epsilon leaps further. */
  @Test
  public void simulateTakesTheTauOptionsAsText() throws Exception {
    String uri = modelURI();
    List<List<String>> runs = new java.util.ArrayList<>();
    // Two runs with epsilon 0.03 come first, then one with 0.5, all with seed 3; runs.size()
    // numbers the output files tau0, tau1 and tau2.
    for (String epsilon : new String[] {"0.03", "0.03", "0.5"}) {
      File out = new File(tmp.getRoot(), "tau" + runs.size() + ".dat");
      assertEquals(0, SimulateCommand.run(new String[] {uri,
          "simulator.srs.ssa.spatialtau.SpatialTauProcessorPFactory", "1",
          "simulator.srs.ssa.spatialtau.instrumenter.SpatialTauStateInstrumenterFactory",
          "OutputFileName=" + out, "seed=3", "epsilon=" + epsilon}));
      runs.add(Files.readAllLines(out.toPath()));
    }
    // The seed and epsilon are the same, so the two outputs must match line for line.
    assertEquals(runs.get(0), runs.get(1));
    // With epsilon 0.5 the file must have fewer than half the lines of the 0.03 run.
    assertTrue(runs.get(2).size() < runs.get(0).size() / 2);
  }

  @Test
  public void rejectedLeapIsRetriedWithSmallerTau() throws Exception {
    // 10 A in one of two subvolumes: the epsilon of 100 allows a leap moving far more than 10
    ISRSModel model = SRSModelReader.parseString(
        "grid 1 1 2\nspecies A 1.0\nstate 0 0 0 A=10\n", null, null);
    // The generator gets the fixed seed 1; the third argument is null.
    SpatialTauProcessor p = new SpatialTauProcessor(model, new MersenneTwister(1), null);
    p.init(0, true);
    p.setEpsilon(100);
    p.setNsmThresholdFactor(0);
    // TauCalculator runs over subvolumes 0 and 1, and element 1 of its result is taken as the tau
    // a first leap would use.
    double tau = new TauCalculator(p.sr, Arrays.asList(0, 1)).call()[1];
    p.nextStep();
    p.cleanUp();
    // The step must end no later than half that tau, so the first leap was not kept and a smaller
    // tau was used instead.
    assertTrue(p.getCurrentTime() > 0 && p.getCurrentTime() <= tau / 2);
    long a0 = model.getSubvolumeModels().get(0).getState().get(0);
    long a1 = model.getSubvolumeModels().get(1).getState().get(0);
    // Without reactions a leap only moves A, so no count may go negative and the two must still
    // add up to 10.
    assertTrue(a0 >= 0 && a1 >= 0 && a0 + a1 == 10);
  }
}
