/*
 * Creates an ImplementedModelReader and reports support only for URIs whose scheme is java. It
 * claims no MIME type and no model in either form. Through the base class's parameter filter, it
 * is therefore picked only when the parameters carry such a URI.
 */
package org.dormelix.core.data.model.implemented;

import java.net.URI;

import org.dormelix.core.data.model.IModelReader;
import org.dormelix.core.data.model.read.plugintype.IMIMEType;
import org.dormelix.core.data.model.read.plugintype.ModelReaderFactory;
import org.dormelix.core.model.IModel;
import org.dormelix.core.model.symbolic.ISymbolicModel;
import org.dormelix.core.parameters.ParameterBlock;

/**
 * Creates {@link ImplementedModelReader}s for {@code java:} URIs.
 */
public class ImplementedModelReaderFactory extends ModelReaderFactory {

  private static final long serialVersionUID = 2757203359018542660L;

  @Override
  public IModelReader create(ParameterBlock params) {
    // Returns a new reader on each call; the parameters are not used.
    return new ImplementedModelReader();
  }

  @Override
  public boolean supportsURI(URI uri) {
    // The comparison is case-sensitive, so JAVA:pkg.M is rejected; a URI without a scheme gives
    // null and therefore false.
    return ImplementedModelReader.SCHEME.equals(uri.getScheme());
  }

  @Override
  public boolean supportsMIMEType(IMIMEType mime) {
    return false;
  }

  @Override
  public boolean supportsModel(IModel model) {
    // Returning false keeps this factory from being picked by model.
    return false;
  }

  @Override
  public boolean supportsModel(ISymbolicModel<?> model) {
    return false;
  }
}
