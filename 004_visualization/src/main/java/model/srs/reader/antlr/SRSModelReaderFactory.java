/*
 * Offers the SRS model reader to the framework for any URI whose scheme is exactly srs or nsm, for
 * loaded ISRSModel instances and for SymbolicSRSModel instances, but never by MIME type. Each
 * create call returns a new reader and ignores the parameter block.
 */
package model.srs.reader.antlr;

import java.net.URI;

import model.srs.ISRSModel;
import model.srs.SymbolicSRSModel;

import org.dormelix.core.data.model.IModelReader;
import org.dormelix.core.data.model.read.plugintype.IMIMEType;
import org.dormelix.core.data.model.read.plugintype.ModelReaderFactory;
import org.dormelix.core.model.IModel;
import org.dormelix.core.model.symbolic.ISymbolicModel;
import org.dormelix.core.parameters.ParameterBlock;

/**
 * Creates {@link SRSModelReader}s for SRSL files named by {@code srs:} or {@code nsm:} URIs.
 */
public class SRSModelReaderFactory extends ModelReaderFactory {

  private static final long serialVersionUID = -2004755329412981335L;

  @Override
  public IModelReader create(ParameterBlock params) {
    return new SRSModelReader();
  }

  @Override
  public boolean supportsURI(URI uri) {
    // The match is case-sensitive, and a URI with no scheme gives null here and so is not
    // supported.
    return "srs".equals(uri.getScheme()) || "nsm".equals(uri.getScheme());
  }

  @Override
  public boolean supportsMIMEType(IMIMEType mime) {
    return false;
  }

  @Override
  public boolean supportsModel(IModel model) {
    return model instanceof ISRSModel;
  }

  @Override
  public boolean supportsModel(ISymbolicModel<?> model) {
    return model instanceof SymbolicSRSModel;
  }
}
