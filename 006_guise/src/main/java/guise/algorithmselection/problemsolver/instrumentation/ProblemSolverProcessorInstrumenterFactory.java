/*
 * Plugin factory for the instrumenter that records problem-solver runs in the performance
 * database. It only bids on configurations whose model URI uses the problem scheme. It passes the
 * performance-measurer parameters on, defaulting to an empty block.
 */
package guise.algorithmselection.problemsolver.instrumentation;

import java.net.URI;

import org.dormelix.core.experiments.instrumentation.computation.IComputationInstrumenter;
import org.dormelix.core.experiments.instrumentation.computation.plugintype.ComputationInstrumenterFactory;
import org.dormelix.core.parameters.ParameterBlock;

/**
 * Factory to instantiate
 * {@link ProblemSolverProcessorInstrumenter} objects.
 * 
 */
public class ProblemSolverProcessorInstrumenterFactory extends
    ComputationInstrumenterFactory {

  /**
   * ID for serialization.
   */
  private static final long serialVersionUID = -5107245154401159261L;

  /**
   * Parameter key for the parameters for the performance measurer that should
   * be used.
   */
  public static final String PERFORMANCE_MEASURER_PARAMETERS = "performanceMeasurerParams";

  public int supportsParameters(ParameterBlock parameters) {
    if (parameters != null) {
      Object uriObject = parameters.getSubBlockValue("modelURI");
      if (uriObject instanceof URI) {
        URI uri = (URI) uriObject;
        // This is the same scheme string as PROBLEM_SCHEME in the reader factory. A value that is
        // not a URI, or a missing key, falls through to 0.
        if ("problemScheme".equals(uri.getScheme())) {
          return 1;
        }
      }
    }
    return 0;
  }

  @Override
  public IComputationInstrumenter create(ParameterBlock parameter) {
    ParameterBlock perfMeasParams = parameter
        .getSubBlock(PERFORMANCE_MEASURER_PARAMETERS);
    // An empty block keeps the observer's measurer parameters non-null when none are configured.
    if (perfMeasParams == null) {
      perfMeasParams = new ParameterBlock();
    }
    return new ProblemSolverProcessorInstrumenter(perfMeasParams);
  }
}
