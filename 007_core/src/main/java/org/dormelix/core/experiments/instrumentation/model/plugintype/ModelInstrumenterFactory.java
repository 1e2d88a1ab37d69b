package org.dormelix.core.experiments.instrumentation.model.plugintype;

import java.net.URI;

import org.dormelix.core.experiments.instrumentation.model.IModelInstrumenter;
import org.dormelix.core.factories.Factory;
import org.dormelix.core.factories.IParameterFilterFactory;
import org.dormelix.core.parameters.ParameterBlock;

/**
 * Creates model instrumenters; the parameters carry the model's URI under {@link #MODEL_URI}.
 */
public abstract class ModelInstrumenterFactory extends Factory<IModelInstrumenter> implements
    IParameterFilterFactory {

  private static final long serialVersionUID = -1264980215393541385L;

  /**
   * Key of the sub-block holding the model URI.
   */
  public static final String MODEL_URI = "modelURI";

  @Override
  public abstract IModelInstrumenter create(ParameterBlock parameters);

  @Override
  public abstract int supportsParameters(ParameterBlock parameters);

  /** @return 1 if the scheme of the model URI in the parameters is one of the given, else 0 */
  protected int supportsSchemes(ParameterBlock parameters, String[] schemes) {
    // Null parameters or a missing URI rate 0, so the factory is filtered out.
    URI uri = parameters == null ? null : parameters.getSubBlockValue(MODEL_URI);
    if (uri != null) {
      for (String scheme : schemes) {
        // A URI without a scheme never matches, and the scheme comparison is case-sensitive:
        // "file" matches file:/m.xml but not FILE:/m.xml.
        if (scheme.equals(uri.getScheme())) {
          return 1;
        }
      }
    }
    return 0;
  }
}
