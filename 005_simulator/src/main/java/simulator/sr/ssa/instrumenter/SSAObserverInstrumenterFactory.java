package simulator.sr.ssa.instrumenter;

import org.dormelix.core.experiments.instrumentation.computation.IComputationInstrumenter;
import org.dormelix.core.experiments.instrumentation.computation.plugintype.ComputationInstrumenterFactory;
import org.dormelix.core.parameters.ParameterBlock;

/**
 * Creates the instrumenter that joins an SSA observer to each run: parameter "observer" is "csv"
 * (default, {@code SSACSVObserver}) or "db" ({@code SRDBStorageObserver}).
 */
public class SSAObserverInstrumenterFactory extends ComputationInstrumenterFactory {

  private static final long serialVersionUID = 3398515045271432907L;

  public static final String OBSERVER = "observer";

  @Override
  public IComputationInstrumenter create(ParameterBlock parameters) {
    // Anything other than exactly "db", including a missing block or null parameters, gives the
    // CSV observer.
    return new SSAObserverInstrumenter(
        "db".equals(parameters == null ? null : parameters.getSubBlockValue(OBSERVER)));
  }

  @Override
  public int supportsParameters(ParameterBlock parameters) {
    // Takes any parameters with the same rating.
    return 1;
  }
}
