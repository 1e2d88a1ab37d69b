/*
 * Lets the framework's reader registry pick the pi reader: it claims URIs whose path ends in ".pi"
 * and both executable and symbolic pi models, never a MIME type.
 */
package model.pi.reader;

import java.net.URI;

import model.pi.PiModel;
import model.pi.symbolic.PiSymbolicModel;

import org.dormelix.core.data.model.IModelReader;
import org.dormelix.core.data.model.read.plugintype.IMIMEType;
import org.dormelix.core.data.model.read.plugintype.ModelReaderFactory;
import org.dormelix.core.model.IModel;
import org.dormelix.core.model.symbolic.ISymbolicModel;
import org.dormelix.core.parameters.ParameterBlock;

/**
 * Creates {@link PiModelReader}s for files named "*.pi".
 */
public class PiModelReaderFactory extends ModelReaderFactory {

  private static final long serialVersionUID = -7125019342424896516L;

  @Override
  public IModelReader create(ParameterBlock params) {
    return new PiModelReader();
  }

  @Override
  public boolean supportsURI(URI uri) {
    // An opaque URI has a null path, so it is turned down rather than tested; "file:/m/ring.pi" is
    // accepted.
    return uri.getPath() != null && uri.getPath().endsWith(".pi");
  }

  @Override
  public boolean supportsMIMEType(IMIMEType mime) {
    // Only a URI or a model can select this factory, never a MIME type.
    return false;
  }

  @Override
  public boolean supportsModel(IModel model) {
    return model instanceof PiModel;
  }

  @Override
  public boolean supportsModel(ISymbolicModel<?> model) {
    return model instanceof PiSymbolicModel;
  }
}
