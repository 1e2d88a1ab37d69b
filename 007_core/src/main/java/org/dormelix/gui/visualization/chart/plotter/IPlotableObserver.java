package org.dormelix.gui.visualization.chart.plotter;

import java.util.List;

import org.dormelix.core.observe.IObservable;
import org.dormelix.core.observe.IObserver;
import org.dormelix.core.util.misc.Pair;

/**
 * An observer whose data a chart plotter can draw: one (x, y) series per variable.
 */
public interface IPlotableObserver<M extends IObservable> extends IObserver<M> {

  /** @return the names of the x and the y axis */
  String[] getAxisNames();

  /** @return the units of the x and the y axis */
  String[] getAxisUnits();

  /** @return the observed model, null before the first update */
  M getModel();

  /**
   * Read only on the chart's first update.
   */
  String getPlotTitle();

  /**
   * Read on the first update. Each name is then passed to getVariableData on every update, which
   * must return a non-null list.
   */
  List<String> getVariableNames();

  /** @return the (x, y) points of the variable */
  List<Pair<? extends Number, ? extends Number>> getVariableData(String varName);
}
