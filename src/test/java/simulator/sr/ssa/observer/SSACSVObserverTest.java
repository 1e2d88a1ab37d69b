/*
 * Runs a model through the command line with the CSV observer and checks the newest file it wrote:
 * a header with index, time, seven species and the event id, then rows with consecutive indexes
 * and non-decreasing times. The test is skipped when the output directory cannot be used, and
 * files older than the run are ignored so leftovers from earlier runs are not read.
 */
package simulator.sr.ssa.observer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.dormelix.core.experiments.SimulateCommand;
import org.junit.Assume;
import org.junit.Test;

public class SSACSVObserverTest {

  @Test
  public void wntRunThroughSimulateWritesItsRows() throws Exception {
    File dir = new File("/home/simuser/data/");
    // Skipped instead of failed when the directory neither exists nor can be created.
    Assume.assumeTrue(dir.isDirectory() || dir.mkdirs());
    // One second of slack allows for coarse file time stamps.
    long start = System.currentTimeMillis() - 1000;
    assertEquals(0, SimulateCommand.run(new String[] { "java:examples.sr.WntCommunication",
        "simulator.sr.ssa.SSAProcessorFactory", "0.2",
        "simulator.sr.ssa.instrumenter.SSAObserverInstrumenterFactory", "seed=3" }));
    // Among files named run, digits, _null.csv, the newest one changed since start is taken as
    // this run's output.
    File[] files = dir.listFiles((d, n) -> n.matches("run\\d+_null\\.csv"));
    File newest = null;
    for (File f : files) {
      if (f.lastModified() >= start && (newest == null || f.lastModified() > newest.lastModified())) {
        newest = f;
      }
    }
    List<String> rows = Files.readAllLines(newest.toPath());
    // index, time, the 7 species of a 1x1 grid, the fired reaction's id
    assertTrue(rows.get(0).matches("index,time(,\\d+){7},eventID"));
    assertTrue(rows.size() > 10);
    double last = 0;
    for (int i = 1; i < rows.size(); i++) {
      String[] f = rows.get(i).split(",");
      assertEquals(10, f.length);
      assertEquals(i - 1, Integer.parseInt(f[0]));
      assertTrue(Double.parseDouble(f[1]) >= last);
      last = Double.parseDouble(f[1]);
    }
    // Rows go past the stop time 0.2, so the last recorded step lies beyond it.
    assertTrue(last > 0.2);
  }
}
