/*
 * Plugin factory that claims URIs of the problem scheme and hands out readers that build
 * problem-generator models from them. It declines every MIME type and accepts any model, so
 * selection rests on the URI scheme alone.
 */
package guise.algorithmselection.problemgenerator;

import java.net.URI;

import org.dormelix.core.data.model.IModelReader;
import org.dormelix.core.data.model.read.plugintype.IMIMEType;
import org.dormelix.core.data.model.read.plugintype.ModelReaderFactory;
import org.dormelix.core.model.IModel;
import org.dormelix.core.model.symbolic.ISymbolicModel;
import org.dormelix.core.parameters.ParameterBlock;

/**
 * Factory to create readers for problem generator models.
 */
public class ImplementedProblemGeneratorReaderFactory extends
    ModelReaderFactory {

  /**
   * The problem scheme.
   */
  public static final String PROBLEM_SCHEME = "problemScheme";

  /**
   * Serial version uid.
   */
  private static final long serialVersionUID = 4520770204767405048L;

  public boolean supportsURI(URI uri) {
    // A URI without a scheme, such as a relative path, cannot match, and checking it first avoids
    // calling equals on null.
    if (uri.getScheme() == null) {
      return false;
    }
    return uri.getScheme().equals(PROBLEM_SCHEME);
  }

  /**
   * Only URI-based lookup selects this factory.
   */
  public boolean supportsMIMEType(IMIMEType mime) {
    return false;
  }

  @Override
  public IModelReader create(ParameterBlock params) {
    return new ImplementedProblemGeneratorReader();
  }

  public boolean supportsModel(IModel model) {
    return true;
  }

  public boolean supportsModel(ISymbolicModel<?> model) {
    return true;
  }

}
