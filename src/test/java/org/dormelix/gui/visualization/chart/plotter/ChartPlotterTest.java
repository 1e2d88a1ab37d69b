/*
 * Runs a small SRS model on a 3x3x1 grid with the NSM processor and the radial concentration
 * instrumenter, then checks what gets plotted. The first test hooks in when the task is
 * initialized. It takes the first model observer, creates the listener the registry lists first
 * for that observer's class, and registers it. After the run, it compares the plotted trace with
 * the grid's final state. The second test runs the same setup through SimulateCommand and looks
 * for an open "Plotter" frame with the expected heading. Models go to a temporary folder, and
 * every window is disposed after each test.
 */
package org.dormelix.gui.visualization.chart.plotter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import info.monitorenter.gui.chart.ITrace2D;
import info.monitorenter.gui.chart.ITracePoint2D;

import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import model.srs.ISRSModel;
import model.srs.observer.SRSRadialConcentrationVisObserver;

import org.dormelix.SimSystem;
import org.dormelix.core.experiments.BaseExperiment;
import org.dormelix.core.experiments.ComputationTaskRuntimeInformation;
import org.dormelix.core.experiments.IExecutionListener;
import org.dormelix.core.experiments.SimulateCommand;
import org.dormelix.core.experiments.instrumentation.model.plugintype.AbstractModelInstrumenterFactory;
import org.dormelix.core.observe.INotifyingObserver;
import org.dormelix.core.observe.listener.plugintype.AbstractObserverListenerFactory;
import org.dormelix.core.parameters.ParameterBlock;
import org.dormelix.core.parameters.ParameterizedFactory;
import org.junit.After;
import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ChartPlotterTest {

  /**
   * The instrumenter factory class name used as the ParameterBlock value in both tests.
   */
  private static final String RADIAL =
      "model.srs.instrumenter.SRSRadialConcentrationVisInstrumenterFactory";

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @After
  public void cleanUp() {
    // Either test may open frames, so every window left over is disposed.
    for (Window w : Window.getWindows()) {
      w.dispose();
    }
  }

  /** 60 A in the centre of a 3x3x1 grid, which spread out. */
  private String model() throws Exception {
    // The file lives in the TemporaryFolder and is removed with it after the test.
    File f = tmp.newFile("r.nsm");
    Files.write(f.toPath(), "grid 3 3 1\nspecies A 1.0\nstate 1 1 0 A=60\n".getBytes("UTF-8"));
    // The model URI is the "srs:" scheme followed by the file's absolute path.
    return "srs:" + f.getAbsolutePath();
  }

  /** The registry's listener for the radial observer plots its last (radius, mean) points. */
  @Test
  public void plotterFollowsTheRadialObserver() throws Exception {
    // One-element arrays let the anonymous listener pass the observer and plotter out to the
    // assertions.
    ChartPlotter[] plotter = new ChartPlotter[1];
    SRSRadialConcentrationVisObserver[] observer = new SRSRadialConcentrationVisObserver[1];
    BaseExperiment exp = new BaseExperiment();
    exp.setModelLocation(new java.net.URI(model()));
    exp.setDefaultSimStopTime(0.3);
    exp.setProcessorFactoryParameters(
        new ParameterBlock("simulator.srs.ssa.nsm.NSMProcessorFactory"));
    ParameterBlock params = new ParameterBlock(RADIAL);
    // The registry picks the instrumenter factory from the block naming RADIAL, and the same block
    // parameterizes it.
    exp.addModelInstrumenterFactory(new ParameterizedFactory<>(SimSystem.getRegistry()
        .getFactory(AbstractModelInstrumenterFactory.class, params), params));
    exp.getExecutionController().addExecutionListener(new IExecutionListener() {
      @Override
      public void computationTaskInitialized(ComputationTaskRuntimeInformation info) {
        // This relies on the radial instrumenter having installed its observer as the first model
        // observer.
        observer[0] = (SRSRadialConcentrationVisObserver) info.getModelObservers().get(0);
        // The listener factories are filtered by the observer's class; the first is used, and its
        // product is cast to ChartPlotter.
        plotter[0] = (ChartPlotter) SimSystem.getRegistry().getFactoryList(
            AbstractObserverListenerFactory.class, new ParameterBlock().addSubBl(
                AbstractObserverListenerFactory.OBSERVER_CLASS, observer[0].getClass())).get(0)
            .create(new ParameterBlock());
        ((INotifyingObserver) observer[0]).registerListener(plotter[0]);
      }

      @Override
      public void computationTaskExecuted(ComputationTaskRuntimeInformation info) {
      }
    });
    // The assertions below read the observer and plotter that computationTaskInitialized set
    // during this run.
    exp.execute();

    ISRSModel model = observer[0].getModel();
    // The centre subvolume is the one at x = 1, y = 1, and state index 0 holds A's count there.
    long centre = model.getSubvolumeModels().stream().filter(sv -> sv.getPosition().getX() == 1
        && sv.getPosition().getY() == 1).findFirst().get().getState().get(0);
    ITrace2D trace = plotter[0].getChart().getTraces().first();
    assertEquals("Total species concentration", trace.getName());
    List<ITracePoint2D> points = new ArrayList<>();
    trace.iterator().forEachRemaining(points::add);
    // From the centre (1,1), the four edge neighbours lie at distance 1 and the four corners at
    // sqrt 2, giving three radii.
    assertEquals(3, points.size()); // radii 0, 1, sqrt 2
    assertEquals(0, points.get(0).getX(), 0);
    assertEquals(centre, points.get(0).getY(), 1e-9);
    // Each y is read as a mean per cell at that radius. The centre plus 4 cells at radius 1 plus 4
    // corners must therefore add back to the 60 molecules placed.
    assertEquals(60, centre + 4 * points.get(1).getY() + 4 * points.get(2).getY(), 1e-9);
    // By time 0.3 some molecules have left the centre.
    assertTrue(centre < 60);
  }

  @Test
  public void simulateWithTheRadialInstrumenterOpensThePlot() throws Exception {
    Assume.assumeFalse(GraphicsEnvironment.isHeadless());
    // The arguments are model URI, processor factory, stop time and instrumenter, and 0 is the
    // expected result.
    assertEquals(0, SimulateCommand.run(new String[] {model(),
        "simulator.srs.ssa.nsm.NSMProcessorFactory", "0.3", RADIAL}));
    boolean open = false;
    for (Frame f : Frame.getFrames()) {
      // The frame's content pane holds a panel whose first child is the heading label; |= makes
      // any matching frame count.
      open |= f.isShowing() && f.getTitle().equals("Plotter") && ((JLabel) ((JPanel) ((JFrame) f)
          .getContentPane().getComponent(0)).getComponent(0)).getText().equals(
          "SRS: Concentration gradient from center");
    }
    assertTrue(open);
  }
}
