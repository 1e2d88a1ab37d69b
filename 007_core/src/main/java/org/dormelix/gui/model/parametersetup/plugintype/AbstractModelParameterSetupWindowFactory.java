package org.dormelix.gui.model.parametersetup.plugintype;

import org.dormelix.core.factories.AbstractFilteringFactory;

/**
 * The plug-in type of the model parameter windows.
 */
public class AbstractModelParameterSetupWindowFactory
    extends AbstractFilteringFactory<ModelParameterSetupWindowFactory> {

  /**
   * Has no state of its own; it only adds the type parameter.
   */
  private static final long serialVersionUID = -4216329418306441870L;
}
