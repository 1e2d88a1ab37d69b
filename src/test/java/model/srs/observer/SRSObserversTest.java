/*
 * Runs small simulations of a two-subvolume spatial model, written as a text file into a temporary
 * folder, and checks what the observers leave behind. One test records snapshots through an
 * experiment into CSV storage. One runs six replications on six threads and expects six separate
 * state files. The last checks that tau and state time files are written and no longer held open
 * by the process once the run returns.
 */
package model.srs.observer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.dormelix.SimSystem;
import org.dormelix.core.data.runtime.CSVFileDataStorage;
import org.dormelix.core.experiments.BaseExperiment;
import org.dormelix.core.experiments.SimulateCommand;
import org.dormelix.core.experiments.instrumentation.model.plugintype.AbstractModelInstrumenterFactory;
import org.dormelix.core.parameters.ParameterBlock;
import org.dormelix.core.parameters.ParameterizedFactory;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SRSObserversTest {

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /**
   * TemporaryFolder.newFile fails on an existing name, so each test may call this only once.
   */
  private String model() throws Exception {
    File f = tmp.newFile("t.nsm");
    // A 2x1x1 grid with 100 molecules of A, all in the subvolume at 0 0 0.
    Files.write(f.toPath(), "grid 2 1 1\nspecies A 1.0\nstate 0 0 0 A=100\n".getBytes("UTF-8"));
    return "srs:" + f.getAbsolutePath();
  }

  /** A tau run's first update comes at time 0: the snapshots hold the counts per subvolume. */
  @Test
  public void snapshotsHoldTheStatesNumbers() throws Exception {
    File storage = tmp.newFile();
    BaseExperiment exp = new BaseExperiment();
    exp.setDataStorage(new CSVFileDataStorage(storage));
    exp.setModelLocation(new URI(model()));
    // Stopping at 0.2 lets the run pass the second snapshot time of 0.1.
    exp.setDefaultSimStopTime(0.2);
    exp.setProcessorFactoryParameters(
        new ParameterBlock("simulator.srs.ssa.spatialtau.SpatialTauProcessorFactory"));
    ParameterBlock params = new ParameterBlock("model.srs.instrumenter.SRSSnapshotInstrFactory")
        .addSubBl("Snapshot Times", new double[] {0, 0.1});
    exp.addModelInstrumenterFactory(new ParameterizedFactory<>(SimSystem.getRegistry()
        .getFactory(AbstractModelInstrumenterFactory.class, params), params));
    exp.execute();
    List<String> lines = Files.readAllLines(storage.toPath());
    // One CSV line per snapshot time.
    assertEquals(2, lines.size());
    assertTrue(lines.get(0), lines.get(0).endsWith(";state_vector;0.0;[[100], [0]]"));
    // Captures the two subvolume counts at 0.1, which may have shifted, but their sum must still
    // be 100.
    Matcher m = Pattern.compile(";state_vector;0\\.1;\\[\\[(\\d+)\\], \\[(\\d+)\\]\\]$")
        .matcher(lines.get(1));
    assertTrue(lines.get(1), m.find());
    assertEquals(100, Integer.parseInt(m.group(1)) + Integer.parseInt(m.group(2)));
  }

  @Test
  public void parallelRunsWriteDistinctStateFiles() throws Exception {
    assertEquals(0, SimulateCommand.run(new String[] {model(),
        "simulator.srs.ssa.nsm.NSMProcessorFactory", "0.5",
        "model.srs.instrumenter.SRSStateObserverInstrumenterFactory",
        "OuputDirectory=" + tmp.getRoot(), "replications=6", "threads=6"}));
    // The model file t.nsm does not start with "state", so only observer outputs are counted.
    File[] files = tmp.getRoot().listFiles((d, n) -> n.startsWith("state"));
    assertEquals(6, files.length);
    for (File f : files) {
      List<String> lines = Files.readAllLines(f.toPath());
      assertEquals("time,A", lines.get(0));
      // A single header line per file shows that no two replications wrote into the same file.
      assertEquals(1, lines.stream().filter(l -> l.startsWith("time")).count());
    }
  }

  /** The tau and state times of a tau run are on disk, and their files closed, when it ends. */
  @Test
  public void tauAndStateTimeFilesAreClosedAtTheEnd() throws Exception {
    File f = tmp.newFile("big.nsm");
    Files.write(f.toPath(), "grid 2 1 1\nspecies A 1.0\nstate 0 0 0 A=10000\n".getBytes("UTF-8"));
    // The nanoTime suffix keeps the output name distinct between runs in target.
    String name = "target/stau" + System.nanoTime();
    assertEquals(0, SimulateCommand.run(new String[] {"srs:" + f.getAbsolutePath(),
        "simulator.srs.ssa.spatialtau.SpatialTauProcessorPFactory", "0.5",
        "simulator.srs.ssa.spatialtau.instrumenter.StauTauAndStateTimeInstrumenterFactory",
        "Filename=" + name}));
    for (String file : new String[] {name + "_tau_times.csv", name + "_state_times.csv"}) {
      // toRealPath yields the absolute path that the descriptor links point to, and fails if the
      // file was not written.
      Path path = Paths.get(file).toRealPath();
      assertTrue(file, Files.readAllLines(path).size() > 10);
      // On Linux each entry of /proc/self/fd is a symbolic link to a file this process holds open.
      try (Stream<Path> fds = Files.list(Paths.get("/proc/self/fd"))) {
        assertTrue(file, fds.noneMatch(fd -> {
          try {
            return Files.readSymbolicLink(fd).equals(path);
          } catch (IOException e) {
            // A descriptor can close between listing and reading, such as the listing's own, so
            // read errors count as no match.
            return false;
          }
        }));
      }
      // The files sit under target rather than the temporary folder, so they are removed here.
      Files.delete(path);
    }
  }
}
