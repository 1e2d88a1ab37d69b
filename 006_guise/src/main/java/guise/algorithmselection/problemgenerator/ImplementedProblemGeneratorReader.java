/*
 * Reads a problem-generator model from a URI by instantiating the implemented model it names and
 * wrapping that generator with the given parameters. The URI-only symbolic read always throws.
 */
package guise.algorithmselection.problemgenerator;

import java.net.URI;
import java.util.Map;

import org.dormelix.core.data.model.implemented.ImplementedModelReader;
import org.dormelix.core.model.symbolic.ISymbolicModel;
import org.dormelix.core.util.exceptions.OperationNotSupportedException;

public class ImplementedProblemGeneratorReader extends
    ImplementedModelReader {

  @Override
  public ProblemGeneratorModel read(URI ident, Map<String, ?> parameters) {
    // The instantiated object must implement IProblemGenerator, or this cast fails.
    IProblemGenerator generator = (IProblemGenerator) instantiateModel(ident,
        parameters);
    return new ProblemGeneratorModel(generator, parameters);
  }

  public ISymbolicModel<?> read(URI ident) {
    throw new OperationNotSupportedException(
        "Does not support a symbolic model representation.");
  }

}
