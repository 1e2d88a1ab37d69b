/*
 * A plug-in that creates a new ChartPlotter on each create call, ignoring the parameters, and
 * rates itself by the observer class given in the parameters.
 */
package org.dormelix.gui.visualization.chart.plotter;

import org.dormelix.core.observe.listener.IObserverListener;
import org.dormelix.core.observe.listener.plugintype.AbstractObserverListenerFactory;
import org.dormelix.core.observe.listener.plugintype.ObserverListenerFactory;
import org.dormelix.core.parameters.ParameterBlock;

/**
 * Offers a {@link ChartPlotter} for every {@link IPlotableObserver}.
 */
public class ChartPlotterFactory extends ObserverListenerFactory {

  private static final long serialVersionUID = 4031650274361385610L;

  @Override
  public IObserverListener create(ParameterBlock parameter) {
    return new ChartPlotter();
  }

  @Override
  public String getDescription() {
    return "Plots the variables of a plotable observer in a chart window.";
  }

  @Override
  public String getName() {
    return "Chart Plotter";
  }

  @Override
  public int supportsParameters(ParameterBlock params) {
    // The OBSERVER_CLASS sub-block must hold a Class: a class implementing IPlotableObserver rates
    // 1, and any other rates 0.
    return IPlotableObserver.class.isAssignableFrom((Class<?>) params
        .getSubBlockValue(AbstractObserverListenerFactory.OBSERVER_CLASS)) ? 1 : 0;
  }
}
