package experiments.instrumenter;

import org.dormelix.core.experiments.instrumentation.model.IModelInstrumenter;
import org.dormelix.core.experiments.instrumentation.model.plugintype.ModelInstrumenterFactory;
import org.dormelix.core.observe.IObservable;
import org.dormelix.core.parameters.ParameterBlock;

/**
 * Creates {@link EventTimeInstrumenter}s for any model; "length" (default
 * {@link #DEFAULT_LENGTH}) is the number of events per measured block.
 *
 * @param <T>
 *          the type of the observed entity
 */
public class EventTimeInstrumenterFactory<T extends IObservable> extends ModelInstrumenterFactory {

  private static final long serialVersionUID = 1902542316474451346L;

  public static final String LENGTH = "length";

  public static final int DEFAULT_LENGTH = 100;

  @Override
  public IModelInstrumenter create(ParameterBlock parameters) {
    // A missing block or value gives DEFAULT_LENGTH. Otherwise any value whose text is an integer
    // works: "250" and 250 both give 250. Other text throws NumberFormatException.
    Object length = parameters == null ? null : parameters.getSubBlockValue(LENGTH);
    return new EventTimeInstrumenter<T>(
        length == null ? DEFAULT_LENGTH : Integer.parseInt(length.toString()));
  }

  @Override
  public int supportsParameters(ParameterBlock parameters) {
    // Every parameter block is supported, with the same rank.
    return 1;
  }
}
