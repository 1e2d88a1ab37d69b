/*
 * Checks the live NSM visualization window and the offline viewer against the same run. The first
 * test runs NSM with seed 7 to time 0.5 with the Visualization and Storage observers. When the
 * task is initialized, it builds the window from the observer listener factory registered for the
 * visualization observer and registers it. After the run it paints the window's grid, compares
 * each subvolume's pixel with the final model's counts, and then replays the stored events in
 * VionesOfflineVisualization to the same counts. The second test, skipped without a display, runs
 * SimulateCommand and looks for the window's frame.
 */
package visualization.srs.nsm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JSplitPane;

import model.srs.ISRSModel;
import model.srs.ISubvolume;

import org.dormelix.SimSystem;
import org.dormelix.core.data.runtime.CSVFileDataStorage;
import org.dormelix.core.experiments.BaseExperiment;
import org.dormelix.core.experiments.ComputationTaskRuntimeInformation;
import org.dormelix.core.experiments.IExecutionListener;
import org.dormelix.core.experiments.SimulateCommand;
import org.dormelix.core.experiments.instrumentation.computation.plugintype.AbstractComputationInstrumenterFactory;
import org.dormelix.core.observe.INotifyingObserver;
import org.dormelix.core.observe.listener.plugintype.AbstractObserverListenerFactory;
import org.dormelix.core.parameters.ParameterBlock;
import org.dormelix.core.parameters.ParameterizedFactory;
import org.junit.After;
import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import examples.srs.generators.base.SRSModelGenerator;
import simulator.srs.ssa.nsm.observer.NSMSimulationVisualizationObserver;
import visualization.srs.nsm.viones.offlinedb.VionesOfflineVisualization;

public class NSMSimVisWindowTest {

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /** Written by the NSM visualization observer into the working directory. */
  private final File events = new File("observed_events.csv");

  /**
   * events is a relative path, so this deletes the file in the working directory; every window is
   * disposed so that a later test's frame search finds only its own.
   */
  @After
  public void cleanUp() {
    events.delete();
    for (Window w : Window.getWindows()) {
      w.dispose();
    }
  }

  /** A generated 4x3x1 model: 20 A in (1,1,0) that diffuse and turn into B (which stays). */
  private String model() {
    // The generator writes the model under the temporary folder; the trailing slash makes the root
    // a directory prefix.
    SRSModelGenerator gen = new SRSModelGenerator("W", tmp.getRoot().getPath() + "/");
    gen.addReaction("r1:=1A -> 1B:1.0");
    gen.setModelDimension(4, 3, 1);
    gen.addSpecies("A", 2d);
    gen.addSpecies("B", 0d);
    Map<String, Integer> a = new HashMap<>();
    a.put("A", 20);
    gen.addSVInitialState(1, 1, 0, a);
    // Returns the path of the written file, which callers prefix with srs: to form the model URI.
    return gen.generateModel().getPath();
  }

  @Test
  public void panelFedByTheNSMObserverShowsTheCountsOfTheRun() throws IOException {
    String model = model();
    NSMSimVisWindow[] window = new NSMSimVisWindow[1];
    ISRSModel[] result = new ISRSModel[1];
    File storage = tmp.newFile();
    BaseExperiment exp = new BaseExperiment();
    exp.setDataStorage(new CSVFileDataStorage(storage));
    exp.setModelLocation(URI.create("srs:" + model));
    exp.setDefaultSimStopTime(0.5);
    exp.setProcessorFactoryParameters(
        new ParameterBlock("simulator.srs.ssa.nsm.NSMProcessorFactory").addSubBl("seed", "7"));
    ParameterBlock params = new ParameterBlock(
        "simulator.srs.ssa.nsm.instrumenter.NSMObserverInstrumenterFactory").addSubBl(
        "NSMObservers", "Visualization,Storage");
    // The instrumenter factory is looked up in the registry by these parameters and paired with
    // them.
    exp.addComputationInstrumenterFactory(new ParameterizedFactory<>(SimSystem.getRegistry()
        .getFactory(AbstractComputationInstrumenterFactory.class, params), params));
    exp.getExecutionController().addExecutionListener(new IExecutionListener() {
      @Override
      public void computationTaskInitialized(ComputationTaskRuntimeInformation info) {
        // a listener as the experiment gives the observer one: the factory suiting its class
        Object observer = info.getComputationObservers().get(0);
        // The task's first observer is taken; the factory list is filtered by observerClass, and
        // the first match builds the window.
        window[0] = (NSMSimVisWindow) SimSystem.getRegistry().getFactoryList(
            AbstractObserverListenerFactory.class, new ParameterBlock().addSubBl(
                "observerClass", NSMSimulationVisualizationObserver.class)).get(0)
            .create(new ParameterBlock());
        ((INotifyingObserver) observer).registerListener(window[0]);
      }

      @Override
      public void computationTaskExecuted(ComputationTaskRuntimeInformation info) {
        result[0] = (ISRSModel) info.getComputationTask().getModel();
      }
    });
    exp.execute();

    // The window's content holds a split pane, with the grid on top and a species combo box below;
    // the selected index picks the species that is painted.
    JSplitPane split = (JSplitPane) ((JComponent) window[0].getContent()).getComponent(0);
    JComponent grid = (JComponent) split.getTopComponent();
    // 120 by 90 pixels over the 4 by 3 grid gives each subvolume a 30-pixel square, so x * 30 + 15
    // is its centre.
    grid.setSize(120, 90);
    int b = 0;
    for (int species = 0; species < 2; species++) {
      ((JComboBox<?>) split.getBottomComponent()).setSelectedIndex(species);
      BufferedImage image = new BufferedImage(120, 90, BufferedImage.TYPE_INT_RGB);
      grid.paint(image.getGraphics());
      for (ISubvolume sv : result[0].getSubvolumeModels()) {
        long count = sv.getState().get(species);
        int x = sv.getPosition().getX() * 30 + 15;
        int y = sv.getPosition().getY() * 30 + 15;
        // Hue (species + 1) / 2 is 0.5, cyan, for A and 1.0, which wraps to red, for B; brightness
        // is count / 30 capped at 1, so 12 molecules give 0.4 and 30 or more give full brightness.
        assertEquals(sv.getPosition() + " species " + species, Color.getHSBColor(
            (species + 1) / 2f, 1f, Math.min(1f, count / 30f)).getRGB(), image.getRGB(x, y));
        // species * count is 0 for A, so b adds up only the B counts.
        b += species * count;
      }
    }
    // At least one A must have turned into B; otherwise the B checks above saw only zeros.
    assertTrue(b > 0);

    // the viewer replays the run's stored events to the same counts
    VionesOfflineVisualization viewer = new VionesOfflineVisualization(model, storage.getPath());
    // Integer.MAX_VALUE as the target plays every stored event.
    viewer.goTo(Integer.MAX_VALUE);
    for (ISubvolume sv : result[0].getSubvolumeModels()) {
      for (int s = 0; s < 2; s++) {
        // The last index is 0 because the grid has a single z layer.
        assertEquals(sv.getState().get(s), viewer.getVoxels().subvolumes[sv.getPosition()
            .getX()][sv.getPosition().getY()][0].species[s]);
      }
    }
  }

  @Test
  public void simulateWithTheNSMVisualizationObserverOpensTheLiveWindow() {
    Assume.assumeFalse(GraphicsEnvironment.isHeadless());
    assertEquals(0, SimulateCommand.run(new String[] {"srs:" + model(),
        "simulator.srs.ssa.nsm.NSMProcessorFactory", "0.5",
        "simulator.srs.ssa.nsm.instrumenter.NSMObserverInstrumenterFactory",
        "NSMObservers=Visualization"}));
    boolean open = false;
    for (Frame f : Frame.getFrames()) {
      // The frame must still be showing after run returns; |= stays true once any frame matches.
      open |= f.isShowing() && f.getTitle().equals("NSM Simulation Visualization");
    }
    assertTrue(open);
  }
}
