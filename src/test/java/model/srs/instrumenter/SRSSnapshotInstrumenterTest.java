/*
 * Runs a spatial tau-leaping simulation of a tiny SRS model through SimulateCommand with the
 * snapshot instrumenter, and reads back the snapshot rows it appends to storage.csv in the working
 * directory. The file's prior length and line count are recorded first, so only rows this run adds
 * are checked. Finally the file is cut back to that length, or deleted if it did not exist before.
 */
package model.srs.instrumenter;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.dormelix.core.experiments.SimulateCommand;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SRSSnapshotInstrumenterTest {

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /** The snapshot times come as text; the run stores one snapshot each into ./storage.csv. */
  @Test
  public void simulateStoresTheSnapshotsAtTheGivenTimes() throws Exception {
    // The model file lives in a temporary folder that the rule removes after the case.
    File model = tmp.newFile("t.nsm");
    Files.write(model.toPath(), "grid 2 1 1\nspecies A 1.0\nstate 0 0 0 A=100\n".getBytes("UTF-8"));
    // The run writes storage.csv in the working directory, so its state beforehand is kept in
    // order to restore it.
    File storage = new File("storage.csv");
    boolean existed = storage.exists();
    long before = storage.length();
    // Rows already present are counted so the checks below skip them.
    int lines = existed ? Files.readAllLines(storage.toPath()).size() : 0;
    try {
      // Arguments in order: the model as "srs:" plus its path, the processor factory, the end time
      // 0.2, the instrumenter factory and its parameter; a return of 0 means the run succeeded.
      assertEquals(0, SimulateCommand.run(new String[] {"srs:" + model.getAbsolutePath(),
          "simulator.srs.ssa.spatialtau.SpatialTauProcessorFactory", "0.2",
          "model.srs.instrumenter.SRSSnapshotInstrFactory", "Snapshot Times=0.05,0.1"}));
      List<String> added = Files.readAllLines(storage.toPath());
      // Only rows added by this run remain.
      added = added.subList(lines, added.size());
      // The fifth semicolon-separated field of each row is its snapshot time; one row per
      // requested time, in order.
      assertEquals(Arrays.asList("0.05", "0.1"),
          added.stream().map(l -> l.split(";")[4]).collect(Collectors.toList()));
      // a time that the first step jumps past is stored too, with the state after that step
      Files.write(model.toPath(), "grid 2 1 1\nspecies A 0.001\nstate 0 0 0 A=1\n".getBytes("UTF-8"));
      // End time 1 with a single snapshot time of 0.5.
      assertEquals(0, SimulateCommand.run(new String[] {"srs:" + model.getAbsolutePath(),
          "simulator.srs.ssa.spatialtau.SpatialTauProcessorFactory", "1",
          "model.srs.instrumenter.SRSSnapshotInstrFactory", "Snapshot Times=0.5"}));
      added = Files.readAllLines(storage.toPath());
      // Only the last row is checked; it must carry the requested time 0.5, not the time the step
      // reached.
      assertEquals("0.5", added.get(added.size() - 1).split(";")[4]);
    } finally {
      if (existed) {
        try (RandomAccessFile f = new RandomAccessFile(storage, "rw")) {
          // Truncating to the former length drops exactly the rows the runs appended and keeps the
          // earlier content.
          f.setLength(before);
        }
      } else {
        // A file that did not exist before is removed entirely.
        storage.delete();
      }
    }
  }
}
