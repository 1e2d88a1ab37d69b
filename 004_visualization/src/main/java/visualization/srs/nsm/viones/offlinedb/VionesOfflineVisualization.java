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

import model.sr.ISRReaction;
import model.srs.ISRSModel;
import model.srs.reader.antlr.SRSModelReader;
import visualization.srs.nsm.viones.datastructures.EventVisPoint;
import visualization.srs.nsm.viones.datastructures.EventVisQueue;
import visualization.srs.nsm.viones.datastructures.Heatmap;
import visualization.srs.nsm.viones.datastructures.SubVolumes;
import visualization.srs.nsm.viones.gui.FrameMainNSM;
import visualization.srs.nsm.viones.visualization.ConfigData;

/**
 * The offline viewer of an NSM run: reads the model file and the run's events, opens
 * {@link FrameMainNSM} and plays the events back. The events are those an NSM run with
 * {@code NSMSimulationVisualizationObserver} writes to {@code observed_events.csv}, one a line:
 * {@code t;(x,y,z);Reaction;[species];[changes]} or {@code t;(x,y,z);Diffusion;species;(x,y,z)}.
 * Each event played is applied to the voxels (and to the subtraction voxels), queued for the event
 * views and counted in the heatmap of the event slider.
 */
public class VionesOfflineVisualization {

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

  private final Timer player = new Timer(10, e -> step());

  private FrameMainNSM frame;

  /**
   * @param eventFile
   *          the events to play, or null for none
   */
  public VionesOfflineVisualization(String modelFile, String eventFile) throws IOException {
    this.modelFile = modelFile;
    voxels = NSMModellReader.readModell(this);
    if (voxels == null) {
      throw new IOException("Cannot read the model " + modelFile);
    }
    initialCounts = new int[config.getSizeX()][config.getSizeY()][config.getSizeZ()][];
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
    ISRSModel model = SRSModelReader.parseString(
        new String(Files.readAllBytes(Paths.get(modelFile)), StandardCharsets.UTF_8), modelFile,
        null);
    List<ISRReaction> reactions = model.getSubvolumeModels().get(0).getReactions();
    Map<String, Integer> reactionIDs = new HashMap<>();
    int[][] reactionChanges = new int[reactions.size()][config.getSmax()];
    for (int r = 0; r < reactions.size(); r++) {
      ISRReaction reaction = reactions.get(r);
      Object[] ids = new Object[reaction.getStateChangeVector().length];
      System.arraycopy(reaction.getReactants(), 0, ids, 0, reaction.getReactants().length);
      System.arraycopy(reaction.getProducts(), 0, ids, reaction.getReactants().length,
          reaction.getProducts().length);
      reactionIDs.putIfAbsent(Arrays.toString(ids) + ";"
          + Arrays.toString(reaction.getStateChangeVector()), r);
      for (int j = 0; j < ids.length; j++) {
        reactionChanges[r][speciesID(ids[j].toString())] += reaction.getStateChangeVector()[j];
      }
    }
    if (eventFile != null) {
      readEvents(eventFile, reactionIDs);
    }
    config.setEventDBAmount(events.size());
    config.setEventQue(new EventVisQueue(EVENT_QUEUE_SIZE));
    config.setHeatmap(new Heatmap(visPoints, reactionChanges, totals));
    config.setOffLineVis(this);
    subtractionVoxels = NSMModellReader.createEmptyDummyModel(config);
  }

  /** Starts the viewer: {@code <model file> [<events file>]}. */
  public static void main(String[] args) throws IOException {
    if (args.length < 1) {
      System.err.println("usage: viones <model file> [<events file>]");
      return;
    }
    new VionesOfflineVisualization(args[0], args.length > 1 ? args[1] : null).start();
  }

  /** Opens the main frame (on the event dispatch thread). */
  public FrameMainNSM start() {
    try {
      EventQueue.invokeAndWait(() -> {
        frame = new FrameMainNSM(config, this);
        frame.setVisible(true);
      });
    } catch (InterruptedException | InvocationTargetException e) {
      throw new IllegalStateException("Cannot open the viewer", e);
    }
    return frame;
  }

  private void readEvents(String eventFile, Map<String, Integer> reactionIDs)
      throws IOException {
    List<String> lines = Files.readAllLines(Paths.get(eventFile), StandardCharsets.UTF_8);
    for (int l = 0; l < lines.size(); l++) {
      if (lines.get(l).trim().isEmpty()) {
        continue;
      }
      String[] f = lines.get(l).split(";");
      NSMDBEvent event;
      if (f.length == 5 && f[2].equals("Reaction") && reactionIDs.containsKey(f[3] + ";" + f[4])) {
        String species = list(f[3]);
        String changes = list(f[4]);
        event = new NSMDBEvent(String.valueOf(reactionIDs.get(f[3] + ";" + f[4])), list(f[1]),
            species, changes, list(f[1]), species, changes, Double.parseDouble(f[0]));
      } else if (f.length == 5 && f[2].equals("Diffusion")
          && config.getSpeciesNameIDMap().containsKey(f[3])) {
        event = new NSMDBEvent("-1", list(f[1]), f[3], "-1", list(f[4]), f[3], "1",
            Double.parseDouble(f[0]));
      } else {
        throw new IOException(eventFile + " line " + (l + 1) + " is no event of the model: "
            + lines.get(l));
      }
      events.add(event);
      int id = event.getReactionID();
      visPoints.add(new EventVisPoint(id == -1 ? 1 : 0, id == -1 ? speciesID(f[3]) : id,
          event.getPos0(), event.getPos1(), event.getTime()));
    }
  }

  /** "(1, 2)" or "[a, b]" to "1,2" or "a,b". */
  private static String list(String field) {
    return field.substring(1, field.length() - 1).replace(" ", "");
  }

  private int speciesID(String name) {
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
    if (config.isSetNewSubtractionVolume()) {
      subtractionStart = position;
      config.setSetNewSubtractionVolume(false);
    }
    NSMDBEvent event = events.get(position);
    apply(event, voxels, 1);
    apply(event, subtractionVoxels, 1);
    if (config.isSubtractionIntervall() && frame != null
        && frame.panelRunControl.getSliderEvents().getWidth() > 0) {
      int leaving = position - (int) ((long) config.getThumbSpacing() * events.size()
          / frame.panelRunControl.getSliderEvents().getWidth());
      if (leaving >= subtractionStart && leaving < position) {
        apply(events.get(leaving), subtractionVoxels, -1);
        eventSubtraction = visPoints.get(leaving);
        subtractionStart = leaving + 1;
      }
    }
    config.getEventQue().add(visPoints.get(position));
    position++;
  }

  /**
   * One render step of the playback: plays the configured number of events and has the views
   * update the changed texels (or, when speeding up with whole-volume reloads, the whole
   * volume).
   */
  public void step() {
    int n = Math.min(config.getRcEventPerRenderstep(), events.size() - position);
    for (int i = 0; i < n; i++) {
      playNext();
    }
    if (position == events.size()) {
      player.stop();
    }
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
    while (position < Math.min(target, events.size())) {
      playNext();
    }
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
