package guise.workflow.singlerun.activities;

import org.dormelix.core.experiments.instrumentation.computation.IComputationInstrumenter;
import org.dormelix.core.experiments.instrumentation.computation.plugintype.ComputationInstrumenterFactory;
import org.dormelix.core.parameters.ParameterBlock;
import org.dormelix.core.parameters.ParameterBlocks;

/**
 * Creates the instrumenter whose observers give the single runs' data; parameter
 * {@link #IDENTIFIER} (default "value") names the data. Chosen only by name.
 */
public class DataCollectionInstrumenterFactory extends ComputationInstrumenterFactory {

  private static final long serialVersionUID = 6853412979134540312L;

  public static final String IDENTIFIER = "identifier";

  @Override
  public IComputationInstrumenter create(ParameterBlock parameters) {
    // A missing IDENTIFIER sub-block gives the data name "value"; every call creates a new
    // instrumenter.
    return new DataCollectionInstrumenter(
        ParameterBlocks.getSubBlockValueOrDefault(parameters, IDENTIFIER, "value"));
  }

  @Override
  public int supportsParameters(ParameterBlock parameters) {
    // Always 0, whatever the parameters, because this factory is chosen by name only.
    return 0;
  }
}
