package org.dormelix.gui.model.parametersetup.plugintype;

import org.dormelix.core.factories.Factory;
import org.dormelix.core.model.symbolic.ISymbolicModel;

/**
 * Creates the parameter window of the symbolic model in the sub-block "model"; its
 * supportsParameters rates how well it suits that model.
 */
public abstract class ModelParameterSetupWindowFactory
    extends Factory<ModelParameterWindow<? extends ISymbolicModel<?>>> {

  /**
   * The created window's type ties it to a symbolic model; such windows are always dialogs.
   */
  private static final long serialVersionUID = 2779934496316722227L;
}
