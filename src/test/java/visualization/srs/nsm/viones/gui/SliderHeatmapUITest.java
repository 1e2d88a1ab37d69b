/*
 * Exercises the event slider of PanelRunControl over a run that is written by hand rather than
 * simulated. Before each test, a two-subvolume model and a storage of 40 diffusion events are
 * loaded into VionesOfflineVisualization, and the panel is shown in a frame on the event dispatch
 * thread. Both tests then work on the slider there. One checks that the heatmap follows a width
 * change that comes before its resize event; the other checks that a right press opens the colour
 * scales popup.
 */
package visualization.srs.nsm.viones.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JSlider;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import examples.srs.generators.base.SRSModelGenerator;
import visualization.srs.nsm.viones.offlinedb.VionesOfflineVisualization;

/** The event slider of the viewer's run control, in a window. */
public class SliderHeatmapUITest {

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  private VionesOfflineVisualization vis;

  private PanelRunControl panel;

  /** A 2x1x1 model of 10 A and a run of 40 diffusions of A back and forth, in a window. */
  @Before
  public void open() throws Exception {
    // Without a display the test is skipped; the @After method still runs.
    Assume.assumeFalse(GraphicsEnvironment.isHeadless());
    SRSModelGenerator gen = new SRSModelGenerator("H", tmp.getRoot().getPath() + "/");
    gen.setModelDimension(2, 1, 1);
    gen.addSpecies("A", 1d);
    gen.addSVInitialState(0, 0, 0, Map.of("A", 10));
    List<String> lines = new ArrayList<>();
    String[] attributes = {"t", "reactionID", "pos0", "species0", "stateChange0", "pos1",
        "species1", "stateChange1"};
    for (int i = 0; i < 40; i++) {
      // Event i moves one A from x = i % 2 to the other subvolume, so even events go from 0 to 1
      // and odd ones go back, with time i and reaction ID -1.
      String[] values = {"" + i, "-1", i % 2 + ",0,0", "A", "-1", (i + 1) % 2 + ",0,0", "A", "1"};
      for (int a = 0; a < attributes.length; a++) {
        // Each attribute gets its own line, with the event index in the fifth field.
        lines.add("null;null;2;" + attributes[a] + ";" + i + ";" + values[a]);
      }
    }
    File storage = tmp.newFile();
    Files.write(storage.toPath(), lines);
    vis = new VionesOfflineVisualization(gen.generateModel().getPath(), storage.getPath());
    EventQueue.invokeAndWait(() -> {
      JFrame frame = new JFrame();
      panel = new PanelRunControl(vis.getConfig(), vis);
      frame.add(panel);
      frame.setSize(500, 120);
      frame.setVisible(true);
    });
    // the slider's resize events
    EventQueue.invokeAndWait(() -> { });
  }

  @After
  public void close() {
    for (Window w : Window.getWindows()) {
      w.dispose();
    }
  }

  @Test
  public void heatmapPaintedAtTheEndAfterItsSliderWidened() throws Exception {
    EventQueue.invokeAndWait(() -> {
      JSlider slider = panel.getSliderEvents();
      SliderHeatmapUI ui = (SliderHeatmapUI) slider.getUI();
      ui.setShowHeatmap(true);
      // Activates species 0, A, so the heatmap has a row to paint.
      ui.getActivatedSpecies()[0] = true;
      panel.showPosition(40, 39);
      BufferedImage image = new BufferedImage(600, 120, BufferedImage.TYPE_INT_RGB);
      slider.paint(image.getGraphics());
      // as when the run-control label's text narrows: painted before the resize event comes
      slider.setSize(slider.getWidth() + 30, slider.getHeight());
      slider.paint(image.getGraphics());
      // The heatmap keeps one column more than the slider is wide.
      assertEquals(slider.getWidth() + 1,
          vis.getConfig().getHeatmap().getDiffusionHeatmap()[0].length);
    });
  }

  @Test
  public void rightPressOpensTheColourScalesPopup() throws Exception {
    EventQueue.invokeAndWait(() -> {
      JSlider slider = panel.getSliderEvents();
      // on X11 the press is the popup trigger, the release is not
      slider.dispatchEvent(new MouseEvent(slider, MouseEvent.MOUSE_PRESSED,
          System.currentTimeMillis(), InputEvent.BUTTON3_DOWN_MASK, 10, 5, 1, true,
          MouseEvent.BUTTON3));
      assertTrue(((SliderHeatmapUI) slider.getUI()).popupSlider.isVisible());
    });
  }
}
