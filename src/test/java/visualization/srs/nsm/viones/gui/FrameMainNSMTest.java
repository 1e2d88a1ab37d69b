package visualization.srs.nsm.viones.gui;

import static model.pi.reader.parameters.PiModelParameterWindowTest.find;
import static org.junit.Assert.assertEquals;

import java.awt.EventQueue;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import javax.media.opengl.GLCanvas;
import javax.swing.JComboBox;
import javax.swing.JSpinner;
import javax.swing.JToggleButton;
import javax.swing.SpinnerNumberModel;

import org.junit.After;
import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import examples.srs.generators.base.SRSModelGenerator;
import visualization.srs.nsm.viones.offlinedb.VionesOfflineVisualization;
import visualization.srs.nsm.viones.visualization.ConfigData;

/** The slice tools of the viewer's main window. */
public class FrameMainNSMTest {

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  private final String dir = System.getProperty("user.dir");

  @After
  public void close() {
    System.setProperty("user.dir", dir);
    for (Window w : Window.getWindows()) {
      w.dispose();
    }
  }

  /** An 8x5x2 grid of five species: the axes' ranges differ, so a slice position may not fit. */
  @Test
  public void sliceAxisChangeKeepsEachAxisPositionOnANonCubicGrid() throws Exception {
    Assume.assumeFalse(GraphicsEnvironment.isHeadless());
    SRSModelGenerator gen = new SRSModelGenerator("G", tmp.getRoot().getPath() + "/");
    gen.setModelDimension(8, 5, 2);
    for (String s : new String[] {"A", "B", "C", "D", "E"}) {
      gen.addSpecies(s, 1d);
    }
    gen.addSVInitialState(4, 2, 1, Map.of("A", 7, "E", 3));
    // one viewer a program: the heatmap settings panel of another test's model goes
    SliderHeatmapUI.propertiesPanel = null;
    // the views read their shaders under the working directory, as from target/classes
    System.setProperty("user.dir", new File("target/classes").getAbsolutePath());
    VionesOfflineVisualization vis = new VionesOfflineVisualization(gen.generateModel().getPath(),
        null);
    ConfigData config = vis.getConfig();
    int[] value = {7, config.getSlicePosY(), config.getSlicePosZ(), 7};
    FrameMainNSM frame = vis.start();
    EventQueue.invokeAndWait(() -> {
      @SuppressWarnings("unchecked")
      JComboBox<String> axis = find(frame, JComboBox.class, new ArrayList<>()).get(0);
      SpinnerNumberModel pos = (SpinnerNumberModel) find(frame, JSpinner.class,
          new ArrayList<>()).get(0).getModel();
      pos.setValue(7);
      int[] max = {7, 4, 1, 7};
      for (int i = 1; i <= 3; i++) {
        axis.setSelectedIndex(i % 3);
        assertEquals(max[i], pos.getMaximum());
        assertEquals(value[i], pos.getValue());
      }
      // the subvolume in the middle of the z = 1 slice
      axis.setSelectedIndex(2);
      pos.setValue(1);
      find(frame, JToggleButton.class, new ArrayList<>()).stream()
          .filter(b -> b.getText().equals("pick subvolume")).findFirst().get().doClick();
      GLCanvas slice = find(frame, GLCanvas.class, new ArrayList<>()).get(1);
      slice.dispatchEvent(new MouseEvent(slice, MouseEvent.MOUSE_CLICKED,
          System.currentTimeMillis(), 0, slice.getWidth() / 2, slice.getHeight() / 2, 1, false,
          MouseEvent.BUTTON1));
      DialogSubvolumeInfo info = frame.getDialogSubvolumeInfo();
      assertEquals("4 2 1 7 3", info.labelPosU.getText() + " " + info.labelPosV.getText() + " "
          + info.labelPosW.getText() + " " + info.labelSpeciesInfo[0].getText() + " "
          + info.labelSpeciesInfo[4].getText());
      // the event mapping dialog saves what it shows: the settings as they were when it opened
      config.setReactionOn(false);
      config.setDiffusionSameColor(false);
      config.setReactionSameColor(false);
      new DialogEventConfig(config, frame).saveButtonPress();
      assertEquals("false true false false", config.isReactionOn() + " " + config.isDiffusionOn()
          + " " + config.isDiffusionSameColor() + " " + config.isReactionSameColor());
    });
  }
}
