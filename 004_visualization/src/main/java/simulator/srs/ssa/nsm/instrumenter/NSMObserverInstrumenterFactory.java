package simulator.srs.ssa.nsm.instrumenter;

import java.net.URI;

import org.dormelix.core.experiments.instrumentation.computation.IComputationInstrumenter;
import org.dormelix.core.experiments.instrumentation.computation.plugintype.ComputationInstrumenterFactory;
import org.dormelix.core.parameters.ParameterBlock;

/**
 * Creates {@link NSMObserverInstrumenter}s for SRS models ({@code srs:} or {@code nsm:} URIs).
 * Parameters: "NSMObservers", the observers' names separated by commas (default FinalState), and
 * "OutputDirectory" (default ".").
 */
public class NSMObserverInstrumenterFactory extends ComputationInstrumenterFactory {

  private static final long serialVersionUID = -3215092587226829744L;

  public static final String OBSERVERS = "NSMObservers";

  public static final String OUTPUT_DIR = "OutputDirectory";

  @Override
  public IComputationInstrumenter create(ParameterBlock params) {
    return new NSMObserverInstrumenter(
        params.getSubBlockValue(OBSERVERS, "FinalState").toString().split(","),
        params.getSubBlockValue(OUTPUT_DIR, "."));
  }

  @Override
  public int supportsParameters(ParameterBlock params) {
    URI uri = params.getSubBlockValue("modelURI");
    // Returns 0 when no model URI is given.
    return uri != null && ("srs".equals(uri.getScheme()) || "nsm".equals(uri.getScheme())) ? 1
        : 0;
  }
}
