/*
 * Draws a plotable observer's series in a chart window. The observer calls updateOccurred. While
 * the traces map is empty, that call sets the title, the axis titles and one coloured trace per
 * variable name. On every call, it then replaces each trace's points with the observer's current
 * series. createContent shows the same title label and chart, so updates made after the window
 * opens appear in it.
 */
package org.dormelix.gui.visualization.chart.plotter;

import info.monitorenter.gui.chart.Chart2D;
import info.monitorenter.gui.chart.IAxis.AxisTitle;
import info.monitorenter.gui.chart.ITrace2D;
import info.monitorenter.gui.chart.traces.Trace2DSimple;
import info.monitorenter.gui.chart.views.ChartPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.dormelix.core.experiments.ComputationTaskRuntimeInformation;
import org.dormelix.core.observe.INotifyingObserver;
import org.dormelix.core.observe.listener.IObserverListener;
import org.dormelix.core.util.misc.Pair;
import org.dormelix.gui.application.AbstractWindow;
import org.dormelix.gui.application.Contribution;
import org.dormelix.gui.application.action.IAction;

/**
 * Chart window of an {@link IPlotableObserver}: on the first update it takes the observer's title
 * and axis names, and one trace per variable; on each update it redraws each variable's points.
 */
public class ChartPlotter extends AbstractWindow implements IObserverListener {

  /**
   * Trace colours are taken in turn by variable position and repeat after seven, so the eighth
   * variable gets blue again.
   */
  private static final Color[] COLORS = {Color.BLUE, Color.RED, Color.GREEN.darker(),
      Color.MAGENTA, Color.ORANGE, Color.CYAN.darker(), Color.BLACK};

  private final Chart2D chart = new Chart2D();

  private final JLabel title = new JLabel("", SwingConstants.CENTER);

  private final Map<String, ITrace2D> traces = new LinkedHashMap<>();

  public ChartPlotter() {
    super("Plotter", null, Contribution.DIALOG);
  }

  @Override
  public void init(ComputationTaskRuntimeInformation info) {
  }

  @Override
  public synchronized void updateOccurred(INotifyingObserver observer) {
    // The factory offers this listener only for IPlotableObserver classes, which this cast relies
    // on.
    IPlotableObserver<?> plotable = (IPlotableObserver<?>) observer;
    // If the observer names no variables, traces stays empty, and this setup runs again on the
    // next update.
    if (traces.isEmpty()) {
      title.setText(plotable.getPlotTitle());
      chart.getAxisX().setAxisTitle(new AxisTitle(axisTitle(plotable, 0)));
      chart.getAxisY().setAxisTitle(new AxisTitle(axisTitle(plotable, 1)));
      for (String name : plotable.getVariableNames()) {
        ITrace2D trace = new Trace2DSimple(name);
        trace.setColor(COLORS[traces.size() % COLORS.length]);
        chart.addTrace(trace);
        traces.put(name, trace);
      }
    }
    for (Map.Entry<String, ITrace2D> e : traces.entrySet()) {
      // Clearing first makes each update show exactly the series the observer returns now, instead
      // of adding it to the previous points.
      e.getValue().removeAllPoints();
      for (Pair<? extends Number, ? extends Number> p : plotable.getVariableData(e.getKey())) {
        e.getValue().addPoint(p.getFirstValue().doubleValue(), p.getSecondValue().doubleValue());
      }
    }
  }

  /** @return the axis name, with its unit in brackets if it has one */
  private static String axisTitle(IPlotableObserver<?> plotable, int axis) {
    String unit = plotable.getAxisUnits()[axis];
    // Index 0 is the x axis and 1 the y axis; a name "time" with unit "s" gives "time [s]", and
    // with an empty unit just "time".
    return plotable.getAxisNames()[axis] + (unit.isEmpty() ? "" : " [" + unit + "]");
  }

  /** @return the chart, with the traces drawn so far */
  public Chart2D getChart() {
    return chart;
  }

  @Override
  public Dimension getPreferredSize() {
    return new Dimension(800, 600);
  }

  @Override
  protected JComponent createContent() {
    JPanel panel = new JPanel(new BorderLayout());
    panel.add(title, BorderLayout.NORTH);
    panel.add(new ChartPanel(chart), BorderLayout.CENTER);
    return panel;
  }

  @Override
  protected IAction[] generateActions() {
    return null;
  }
}
