package org.dormelix.gui.model.parametersetup.plugintype;

import java.util.Map;

import org.dormelix.core.model.symbolic.ISymbolicModel;
import org.dormelix.gui.application.AbstractWindow;
import org.dormelix.gui.application.Contribution;

/**
 * A window in which the user sets up the parameters of a model before it is loaded.
 */
public abstract class ModelParameterWindow<M extends ISymbolicModel<?>> extends AbstractWindow {

  private final M model;

  public ModelParameterWindow(String title, M model) {
    // Always a dialog, without an icon. The title comes from the subclass.
    super(title, null, Contribution.DIALOG);
    // The model is fixed for the life of the window.
    this.model = model;
  }

  public M getModel() {
    return model;
  }

  /**
   * @return the parameters set up, to be handed to the model reader
   */
  public abstract Map<String, ?> getParameters();

  public abstract void setParameters(Map<String, ?> parameters);
}
