/*
 * Tells the framework which model files and models its ML-Rules reader handles, and creates that
 * reader. Each check answers on its own, so the checks can be called in any order.
 */
package org.dormelix.model.mlrules.journal.reader.antlr;

import java.net.URI;

import org.dormelix.core.data.model.IModelReader;
import org.dormelix.core.data.model.read.plugintype.IMIMEType;
import org.dormelix.core.data.model.read.plugintype.ModelReaderFactory;
import org.dormelix.core.model.IModel;
import org.dormelix.core.model.symbolic.ISymbolicModel;
import org.dormelix.core.parameters.ParameterBlock;
import org.dormelix.model.mlrules.MLRulesModel;
import org.dormelix.model.mlrules.SymbolicMLRulesModel;

/**
 * Creates the reader of ML-Rules model files, those whose name ends in .mlrj.
 */
public class MLRulesModelReaderFactory extends ModelReaderFactory {

  private static final long serialVersionUID = 6420335860185993417L;

  @Override
  public IModelReader create(ParameterBlock params) {
    // The parameters are ignored and each call returns a new reader.
    return new MLRulesModelReader();
  }

  @Override
  public boolean supportsURI(URI uri) {
    // An opaque URI such as "urn:a.mlrj" has no path, so its scheme-specific part "a.mlrj" is
    // checked instead. The match is case-sensitive, so ".MLRJ" is refused.
    String path = uri.isOpaque() ? uri.getSchemeSpecificPart() : uri.getPath();
    return path != null && path.endsWith(".mlrj");
  }

  @Override
  public boolean supportsMIMEType(IMIMEType mime) {
    // No MIME type is accepted, so a reader is chosen only by URI or model.
    return false;
  }

  @Override
  public boolean supportsModel(IModel model) {
    return model instanceof MLRulesModel;
  }

  @Override
  public boolean supportsModel(ISymbolicModel<?> model) {
    return model instanceof SymbolicMLRulesModel;
  }
}
