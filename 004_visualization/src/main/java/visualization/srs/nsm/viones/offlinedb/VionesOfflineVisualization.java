package visualization.srs.nsm.viones.offlinedb;

import java.awt.EventQueue;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Timer;

import visualization.srs.nsm.viones.datastructures.EventVisPoint;
import visualization.srs.nsm.viones.datastructures.EventVisQueue;
import visualization.srs.nsm.viones.datastructures.Heatmap;
import visualization.srs.nsm.viones.datastructures.SubVolumes;
import visualization.srs.nsm.viones.gui.FrameMainNSM;
import visualization.srs.nsm.viones.visualization.ConfigData;

/**
 * The offline viewer of an NSM run: reads the model file and the run's events, opens
 * {@link FrameMainNSM} and plays the events back. The events are those the NSM run's
 * {@code NSMSimulationStorageObserver} wrote into its data storage, a CSV file (see
 * {@link #readEvents(String, int[][])}). Each event played is applied to the voxels (and to the
 * subtraction voxels), queued for the event views and counted in the heatmap of the event slider.
 */
public class VionesOfflineVisualization {

  /** The attributes of an event in the storage. */
  private static final List<String> ATTRIBUTES = Arrays.asList("t", "reactionID", "pos0",
      "species0", "stateChange0", "pos1", "species1", "stateChange1");

  /** Number of latest events the event view shows. */
  public static final int EVENT_QUEUE_SIZE = 100;

  private final String modelFile;

  private ConfigData config;

  private final SubVolumes voxels;

  private final int[][][][] initialCounts;

  private SubVolumes subtractionVoxels;

  /** Index of the first event the subtraction voxels hold. */
  private int subtractionStart = 0;

  /** The event that left the subtraction interval last. */
  private EventVisPoint eventSubtraction;

  private final List<NSMDBEvent> events = new ArrayList<>();

  private final List<EventVisPoint> visPoints = new ArrayList<>();

  /** Number of events played. */
  private int position = 0;

  /**
   * javax.swing.Timer fires on the event dispatch thread, so playback changes the voxels there,
   * one step() every 10 ms.
   */
  private final Timer player = new Timer(10, e -> step());

  private FrameMainNSM frame;

  /**
   * @param eventFile
   *          the data storage file with the events to play, or null for none
   */
  public VionesOfflineVisualization(String modelFile, String eventFile) throws IOException {
    this.modelFile = modelFile;
    // The reader is handed this instance, and the lines below read config, which only setConfig
    // assigns; so the reader must have set it before returning.
    voxels = NSMModellReader.readModell(this);
    if (voxels == null) {
      throw new IOException("Cannot read the model " + modelFile);
    }
    // A copy of each voxel's counts, so that goTo can restore the start when seeking back; later
    // changes to the voxels do not reach it.
    initialCounts = new int[config.getSizeX()][config.getSizeY()][config.getSizeZ()][];
    // Total count of each species over all voxels, handed to the heatmap.
    int[] totals = new int[config.getSmax()];
    for (int x = 0; x < config.getSizeX(); x++) {
      for (int y = 0; y < config.getSizeY(); y++) {
        for (int z = 0; z < config.getSizeZ(); z++) {
          initialCounts[x][y][z] = voxels.subvolumes[x][y][z].species.clone();
          for (int s = 0; s < totals.length; s++) {
            totals[s] += initialCounts[x][y][z][s];
          }
        }
      }
    }
    // One row per reaction ID, filled by addEvent; rows of reactions with no event stay all zero.
    int[][] reactionChanges = new int[config.getRmax()][config.getSmax()];
    if (eventFile != null) {
      readEvents(eventFile, reactionChanges);
    }
    config.setEventDBAmount(events.size());
    config.setEventQue(new EventVisQueue(EVENT_QUEUE_SIZE));
    config.setHeatmap(new Heatmap(visPoints, reactionChanges, totals));
    config.setOffLineVis(this);
    // Made after the config is filled, since the dummy model is built from it.
    subtractionVoxels = NSMModellReader.createEmptyDummyModel(config);
  }

  /** Starts the viewer: {@code <model file> [<storage file with the run's events>]}. */
  public static void main(String[] args) throws IOException {
    if (args.length < 1) {
      System.err.println("usage: viones <model file> [<storage file>]");
      return;
    }
    new VionesOfflineVisualization(args[0], args.length > 1 ? args[1] : null).start();
  }

  /** Opens the main frame (on the event dispatch thread). */
  public FrameMainNSM start() {
    try {
      // invokeAndWait blocks until the frame exists, so frame is set on return; start() must not
      // itself be called on the event dispatch thread.
      EventQueue.invokeAndWait(() -> {
        frame = new FrameMainNSM(config, this);
        frame.setVisible(true);
      });
    } catch (InterruptedException | InvocationTargetException e) {
      throw new IllegalStateException("Cannot open the viewer", e);
    }
    return frame;
  }

  /**
   * Reads the events an NSM run's storage observer wrote: per event the attributes "t",
   * "reactionID", "pos0", "species0", "stateChange0", "pos1", "species1" and "stateChange1", each a
   * line {@code experiment;task;dataID;attribute;time;value}, starting with "t"; lines of other
   * attributes are skipped. Notes each reaction's change of the species' counts.
   */
  private void readEvents(String eventFile, int[][] reactionChanges) throws IOException {
    List<String> lines = Files.readAllLines(Paths.get(eventFile), StandardCharsets.UTF_8);
    Map<String, String> values = new HashMap<>();
    // Runs one past the last line, with f null, so the last collected event is added too.
    for (int l = 0; l <= lines.size(); l++) {
      // The limit 6 keeps any ';' inside the value in f[5].
      String[] f = l < lines.size() ? lines.get(l).split(";", 6) : null;
      // An event ends where the next "t" line starts or the input ends; at the first "t" nothing
      // is collected yet, so nothing is added.
      if ((f == null || f.length == 6 && f[3].equals("t")) && !values.isEmpty()) {
        try {
          addEvent(new NSMDBEvent(values.get("reactionID"), values.get("pos0"),
              values.get("species0"), values.get("stateChange0"), values.get("pos1"),
              values.get("species1"), values.get("stateChange1"),
              Double.parseDouble(values.get("t"))), reactionChanges);
        } catch (RuntimeException e) {
          throw new IOException(eventFile + ": the event before line " + (l + 1)
              + " is no event of the model (" + e + ")", e);
        }
        values.clear();
      }
      // Lines of other attributes or with fewer than six fields are skipped; an attribute given
      // twice for one event keeps the later value.
      if (f != null && f.length == 6 && ATTRIBUTES.contains(f[3])) {
        values.put(f[3], f[5]);
      }
    }
  }

  private void addEvent(NSMDBEvent event, int[][] reactionChanges) {
    int id = event.getReactionID();
    // Both positions are checked before anything is stored, so a rejected event leaves events and
    // visPoints unchanged.
    for (int[] pos : new int[][] {event.getPos0(), event.getPos1()}) {
      if (voxels.subvolumes[pos[0]][pos[1]][pos[2]] == null) {
        throw new IllegalArgumentException("no subvolume at " + Arrays.toString(pos));
      }
    }
    String[] species = event.getSpecies0();
    int[] changes = event.getStateChange0();
    // ID -1 events also change pos1 (see apply) and get no reaction row.
    if (id >= 0) {
      // Each event of a reaction overwrites its row, so the row holds the last such event's
      // changes; a species listed twice is summed.
      reactionChanges[id] = new int[config.getSmax()];
      for (int i = 0; i < species.length; i++) {
        reactionChanges[id][speciesID(species[i])] += changes[i];
      }
    }
    events.add(event);
    // Type 1 with the first species' ID for ID -1 events, otherwise type 0 with the reaction ID.
    visPoints.add(new EventVisPoint(id == -1 ? 1 : 0, id == -1 ? speciesID(species[0]) : id,
        event.getPos0(), event.getPos1(), event.getTime()));
  }

  private int speciesID(String name) {
    // Unboxing throws a NullPointerException for an unknown species name; during reading this
    // becomes an IOException.
    return config.getSpeciesNameIDMap().get(name);
  }

  /** Adds (sign 1) or takes back (sign -1) the changes of an event. */
  private void apply(NSMDBEvent event, SubVolumes target, int sign) {
    int[] pos = event.getPos0();
    String[] species = event.getSpecies0();
    int[] changes = event.getStateChange0();
    for (int i = 0; i < species.length; i++) {
      target.changeSpeciesAmount(pos[0], pos[1], pos[2], speciesID(species[i]), sign * changes[i]);
    }
    if (event.getReactionID() == -1) {
      pos = event.getPos1();
      species = event.getSpecies1();
      changes = event.getStateChange1();
      for (int i = 0; i < species.length; i++) {
        target.changeSpeciesAmount(pos[0], pos[1], pos[2], speciesID(species[i]),
            sign * changes[i]);
      }
    }
  }

  /**
   * Plays the next event: applies it to the voxels and to the subtraction voxels (which hold the
   * changes since the subtraction volume was made; in interval mode only those of the events
   * between the slider's two thumbs) and queues it for the event views.
   */
  private void playNext() {
    // The new subtraction interval begins at the event about to be played.
    if (config.isSetNewSubtractionVolume()) {
      subtractionStart = position;
      config.setSetNewSubtractionVolume(false);
    }
    NSMDBEvent event = events.get(position);
    apply(event, voxels, 1);
    apply(event, subtractionVoxels, 1);
    if (config.isSubtractionIntervall() && frame != null
        && frame.panelRunControl.getSliderEvents().getWidth() > 0) {
      // The thumb spacing in pixels converted to events: with spacing 50, 10000 events and a 500
      // px slider the interval is 1000 events, so at position 3000 event 2000 leaves. The long
      // product keeps spacing * size from overflowing int; the width check above avoids dividing
      // by zero.
      int leaving = position - (int) ((long) config.getThumbSpacing() * events.size()
          / frame.panelRunControl.getSliderEvents().getWidth());
      // Nothing leaves before the interval start, and never the event just played; afterwards the
      // subtraction voxels hold events leaving + 1 to position.
      if (leaving >= subtractionStart && leaving < position) {
        for (int i = subtractionStart; i <= leaving; i++) {
          apply(events.get(i), subtractionVoxels, -1);
        }
        eventSubtraction = visPoints.get(leaving);
        subtractionStart = leaving + 1;
      }
    }
    // Queued after it is applied; position then counts it as played.
    config.getEventQue().add(visPoints.get(position));
    position++;
  }

  /**
   * One render step of the playback: plays the configured number of events and has the views
   * update the changed texels (or, when speeding up with whole-volume reloads, the whole
   * volume).
   */
  public void step() {
    // Clamped to the events left, so at the end n is 0 and the timer stops.
    int n = Math.min(config.getRcEventPerRenderstep(), events.size() - position);
    for (int i = 0; i < n; i++) {
      playNext();
    }
    if (position == events.size()) {
      player.stop();
    }
    // Without a played event there is nothing to redraw.
    if (n > 0) {
      if (config.isRcSpeedUp() && config.isRcUpdateWholeVolume()) {
        config.setRcReload3DTextur(true);
      } else {
        config.setRcTextureUpdateNow(true);
      }
      showChange();
    }
  }

  /** Plays or seeks to the given number of events played; seeking back replays from the start. */
  public void goTo(int target) {
    // Seeking back restores the initial counts and replays from event 0, so its cost grows with
    // the target. The subtraction voxels are a new object, so one fetched earlier with
    // getSubtractionVoxels is no longer used.
    if (target < position) {
      for (int x = 0; x < initialCounts.length; x++) {
        for (int y = 0; y < initialCounts[x].length; y++) {
          for (int z = 0; z < initialCounts[x][y].length; z++) {
            System.arraycopy(initialCounts[x][y][z], 0, voxels.subvolumes[x][y][z].species, 0,
                config.getSmax());
          }
        }
      }
      subtractionVoxels = NSMModellReader.createEmptyDummyModel(config);
      subtractionStart = 0;
      eventSubtraction = null;
      config.getEventQue().clear();
      position = 0;
    }
    // A target past the last event stops at the last event.
    while (position < Math.min(target, events.size())) {
      playNext();
    }
    // Many texels may have changed, so the whole volume is reloaded.
    config.setRcReload3DTextur(true);
    showChange();
  }

  private void showChange() {
    config.setSliceUpdate(true);
    config.setRcDontRender(false);
    if (frame != null) {
      frame.panelRunControl.showPosition(position,
          position > 0 ? visPoints.get(position - 1).t : 0);
      frame.displayCanvasAll();
    }
  }

  public void setPlaying(boolean playing) {
    if (playing) {
      player.start();
    } else {
      player.stop();
    }
  }

  public boolean isPlaying() {
    return player.isRunning();
  }

  /** @return the number of events played */
  public int getPosition() {
    return position;
  }

  public String getModelFile() {
    return modelFile;
  }

  public ConfigData getConfig() {
    return config;
  }

  public void setConfig(ConfigData config) {
    this.config = config;
  }

  public SubVolumes getVoxels() {
    return voxels;
  }

  public SubVolumes getSubtractionVoxels() {
    return subtractionVoxels;
  }

  public void setSubtractionVoxels(SubVolumes subtractionVoxels) {
    this.subtractionVoxels = subtractionVoxels;
  }

  public EventVisPoint getEventSubtraction() {
    return eventSubtraction;
  }
}
