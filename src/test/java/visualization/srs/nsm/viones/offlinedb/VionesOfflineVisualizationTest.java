/*
 * Loads a generated 3x2x2 model with a hand-written CSV data storage into
 * VionesOfflineVisualization and checks the replay. The tests seek to event numbers with goTo,
 * then read the voxel counts, the event queue and the heatmap from the viewer and its config. A
 * seek backwards replays from the model's initial state. The last test gives an event with a
 * species the model lacks and expects an IOException that names the line.
 */
package visualization.srs.nsm.viones.offlinedb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import examples.srs.generators.base.SRSModelGenerator;
import visualization.srs.nsm.viones.datastructures.EventVisPoint;
import visualization.srs.nsm.viones.datastructures.EventVisQueue;
import visualization.srs.nsm.viones.datastructures.Heatmap;
import visualization.srs.nsm.viones.datastructures.SubVolumes;

public class VionesOfflineVisualizationTest {

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /** A generated 3x2x2 model: A (5 in (0,0,0)), B (2 in (2,1,1)), r1: A -> B, r2: B -> A. */
  private String model() {
    SRSModelGenerator gen = new SRSModelGenerator("V", tmp.getRoot().getPath() + "/");
    gen.addReaction("r1:=1A -> 1B:1.0");
    gen.addReaction("r2:=1B -> 1A:1.0");
    gen.setModelDimension(3, 2, 2);
    gen.addSpecies("A", 1d);
    gen.addSpecies("B", 0d);
    Map<String, Integer> a = new HashMap<>();
    a.put("A", 5);
    gen.addSVInitialState(0, 0, 0, a);
    Map<String, Integer> b = new HashMap<>();
    b.put("B", 2);
    gen.addSVInitialState(2, 1, 1, b);
    return gen.generateModel().getPath();
  }

  /**
   * Writes the lines to a fresh temporary file and returns its path.
   */
  private String storage(List<String> lines) throws IOException {
    File f = tmp.newFile();
    Files.write(f.toPath(), lines);
    return f.getPath();
  }

  /**
   * An event as the NSM storage observer writes it into the CSV data storage: t, reactionID,
   * pos0, species0, stateChange0, pos1, species1, stateChange1.
   */
  private static List<String> event(String... values) {
    String[] attributes = {"t", "reactionID", "pos0", "species0", "stateChange0", "pos1",
        "species1", "stateChange1"};
    List<String> lines = new ArrayList<>();
    for (int i = 0; i < attributes.length; i++) {
      // Each attribute becomes its own line, and the event's time, values[0], fills the fifth
      // field of all eight.
      lines.add("null;null;2;" + attributes[i] + ";" + values[0] + ";" + values[i]);
    }
    return lines;
  }

  private VionesOfflineVisualization threeEvents() throws IOException {
    // A state_vector line starts the storage and is not counted as an event. Then A diffuses from
    // (0,0,0) to (1,0,0), r1 turns that A into B at (1,0,0), and r2 turns a B into A at (2,1,1).
    List<String> lines = new ArrayList<>(List.of("null;null;0;state_vector;0.0;[[5, 0]]"));
    lines.addAll(event("0.1", "-1", "0,0,0", "A", "-1", "1,0,0", "A", "1"));
    lines.addAll(event("0.2", "0", "1,0,0", "A,B", "-1,1", "1,0,0", "A,B", "-1,1"));
    lines.addAll(event("0.3", "1", "2,1,1", "B,A", "-1,1", "2,1,1", "B,A", "-1,1"));
    return new VionesOfflineVisualization(model(), storage(lines));
  }

  @Test
  public void playsAndSeeksTheRunsEventsOnTheModelsVoxels() throws IOException {
    VionesOfflineVisualization vis = threeEvents();
    SubVolumes v = vis.getVoxels();
    assertArrayEquals(new int[] {5, 0}, v.subvolumes[0][0][0].species);
    assertArrayEquals(new int[] {0, 2}, v.subvolumes[2][1][1].species);
    assertEquals(3, vis.getConfig().getEventDBAmount());

    // After all three events, 4 A remain at the origin, the moved A is now a B at (1,0,0), and one
    // of the two B at (2,1,1) has turned into A; maxElements stays 5 A and 2 B, the initial
    // counts.
    vis.goTo(3);
    assertArrayEquals(new int[] {4, 0}, v.subvolumes[0][0][0].species);
    assertArrayEquals(new int[] {0, 1}, v.subvolumes[1][0][0].species);
    assertArrayEquals(new int[] {1, 1}, v.subvolumes[2][1][1].species);
    assertArrayEquals(new int[] {5, 2}, v.maxElements);
    EventVisQueue queue = vis.getConfig().getEventQue();
    EventVisPoint first = queue.getElement(0);
    // The diffusion is stored with event 1 and eventID 0, from (0,0,0) to (1,0,0); the last entry,
    // r2, has event 0 and eventID 1, its reaction ID.
    assertEquals(1, first.event);
    assertEquals(0, first.eventID);
    assertArrayEquals(new int[] {0, 0, 0, 1, 0, 0},
        new int[] {first.u, first.v, first.w, first.p, first.q, first.r});
    assertEquals(0, queue.getLastElement().event);
    assertEquals(1, queue.getLastElement().eventID);
    assertEquals(0.3, queue.getLastElement().t, 0);

    // back: replayed from the model's initial state
    vis.goTo(1);
    assertArrayEquals(new int[] {4, 0}, v.subvolumes[0][0][0].species);
    assertArrayEquals(new int[] {1, 0}, v.subvolumes[1][0][0].species);
    assertArrayEquals(new int[] {0, 2}, v.subvolumes[2][1][1].species);
    assertEquals(1, queue.getCurrentEventAmount());
  }

  @Test
  public void eventQueueKeepsTheLatestEventsOldestFirst() throws IOException {
    List<String> lines = new ArrayList<>();
    // This is five events more than the queue holds, at times 1 to n, each moving an A within
    // (0,0,0).
    int n = VionesOfflineVisualization.EVENT_QUEUE_SIZE + 5;
    for (int i = 0; i < n; i++) {
      lines.addAll(event("" + (i + 1), "-1", "0,0,0", "A", "-1", "0,0,0", "A", "1"));
    }
    VionesOfflineVisualization vis = new VionesOfflineVisualization(model(), storage(lines));
    vis.goTo(n);
    EventVisQueue queue = vis.getConfig().getEventQue();
    assertEquals(queue.getMaxSize(), queue.getCurrentEventAmount());
    // The five oldest were dropped, so the first one kept is the sixth, at time 6.
    assertEquals(6, queue.getElement(0).t, 0);
    assertEquals(n, queue.getLastElement().t, 0);
    try {
      // Indexing at the queue's size throws ArrayIndexOutOfBoundsException.
      queue.getElement(queue.getMaxSize());
      fail();
    } catch (ArrayIndexOutOfBoundsException e) {
      // beyond the events kept
    }
  }

  @Test
  public void heatmapBinsTheEventsIntoTheSlidersColumns() throws IOException {
    Heatmap heatmap = threeEvents().getConfig().getHeatmap();
    // Width 3 gives 4 columns. The diffusion falls into column 0, r1 into column 1 of row 0 and r2
    // into column 2 of row 1; the concentration rows hold the totals of A and B after each column,
    // A 5, 4, 5, 5 and B 2, 3, 2, 2.
    heatmap.setSliderWidth(3);
    assertArrayEquals(new int[][] {{0, 1, 0, 0}, {0, 0, 1, 0}}, heatmap.getReactionHeatmap());
    assertArrayEquals(new int[][] {{1, 0, 0, 0}, {0, 0, 0, 0}}, heatmap.getDiffusionHeatmap());
    assertArrayEquals(new int[][] {{5, 4, 5, 5}, {2, 3, 2, 2}},
        heatmap.getConcentrationHeatmap());
    assertEquals(4, heatmap.getMinConcentration(0));
    assertEquals(3, heatmap.getMaxConcentration(1));
    assertEquals(1, heatmap.getMaxReaction(1));

    // wider than there are events: empty columns keep the totals
    heatmap.setSliderWidth(6);
    assertArrayEquals(new int[] {0, 0, 1, 0, 0, 0, 0}, heatmap.getReactionHeatmap()[0]);
    assertArrayEquals(new int[] {5, 5, 4, 4, 5, 5, 5}, heatmap.getConcentrationHeatmap()[0]);
  }

  @Test
  public void eventNotOfTheModelIsRejectedWithItsLine() throws IOException {
    List<String> lines = new ArrayList<>(event("0.1", "-1", "0,0,0", "A", "-1", "1,0,0", "A", "1"));
    // The second event uses species C, which the model lacks.
    lines.addAll(event("0.2", "-1", "0,0,0", "C", "-1", "1,0,0", "C", "1"));
    try {
      new VionesOfflineVisualization(model(), storage(lines));
      fail();
    } catch (IOException e) {
      assertTrue(e.getMessage(), e.getMessage().contains("before line 17 is no event"));
    }
  }
}
