package model.srs.observer;

import model.srs.ISRSModel;

import org.dormelix.core.observe.NotifyingObserver;

/**
 * Hands each change of an SRS model on to its listeners (e.g. a window drawing the grid), which
 * read the model through {@link #getModel()}.
 */
public class SRSVisualizationObserver extends NotifyingObserver<ISRSModel> {

  private static final long serialVersionUID = -4281573125296524417L;

  private ISRSModel model = null;

  @Override
  protected void handleUpdate(ISRSModel entity) {
    // Only the latest entity is kept.
    model = entity;
  }

  /** @return the observed model, null before the first update */
  public ISRSModel getModel() {
    return model;
  }
}
