package org.dormelix.model.mlrules.instrumenter;

import java.net.URI;

import org.dormelix.core.experiments.instrumentation.model.IModelInstrumenter;
import org.dormelix.core.experiments.instrumentation.model.plugintype.ModelInstrumenterFactory;
import org.dormelix.core.parameters.ParameterBlock;

/**
 * Creates the species count instrumenter for ML-Rules models (.mlrj); parameter "interval" (time
 * between two printed lines, a number or its text; default 0: a line at every change).
 */
public class MLRulesSpeciesCountInstrumenterFactory extends ModelInstrumenterFactory {

  private static final long serialVersionUID = -4480532373935318264L;

  @Override
  public IModelInstrumenter create(ParameterBlock parameters) {
    Object interval = parameters.getSubBlockValue("interval");
    // The interval may be a number or text, since it is parsed from its toString. Text that is not
    // a number throws NumberFormatException.
    return new MLRulesSpeciesCountInstrumenter(
        interval == null ? 0 : Double.parseDouble(interval.toString()), System.out);
  }

  @Override
  public int supportsParameters(ParameterBlock parameters) {
    URI uri = parameters == null ? null : parameters.<URI>getSubBlockValue(MODEL_URI);
    // An opaque URI like file:dir/model.mlrj has no path, so its scheme-specific part is used.
    // Only paths ending in .mlrj are supported.
    String path = uri == null ? null : uri.isOpaque() ? uri.getSchemeSpecificPart() : uri.getPath();
    return path != null && path.endsWith(".mlrj") ? 1 : 0;
  }
}
