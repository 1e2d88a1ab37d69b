package model.srs.observer_test;

import model.srs.observer.SRSVisualizationObserver;

/**
 * The {@link SRSVisualizationObserver} under the name the test instrumenter uses.
 */
public class SRSVisualizationObserver_test extends SRSVisualizationObserver {

  /**
   * Kept fixed so that serialized instances stay readable after compatible changes.
   */
  private static final long serialVersionUID = 3786196430938718453L;
}
