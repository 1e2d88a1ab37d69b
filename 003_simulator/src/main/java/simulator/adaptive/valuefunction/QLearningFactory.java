package simulator.adaptive.valuefunction;

import java.util.logging.Level;

import org.dormelix.SimSystem;
import org.dormelix.core.parameters.ParameterBlock;

import simulator.adaptive.valuefunction.plugintype.ValueFunctionFactory;

/**
 * Factory for {@link QLearning}s.
 * 
 */
public class QLearningFactory extends ValueFunctionFactory {

  /**
   * Standard serial version UID.
   */
  private static final long serialVersionUID = -6746485133697822979L;

  /**
   * Name of the parameter specifying the file the data is read from. If <code>null</code>, no data is read.
   */
  public static final String FILE_NAME = "fileName";

  /**
   * Name of the parameter specifying alpha.
   */
  public static final String ALPHA = "alpha";

  /**
   * Name of the parameter specifying gamma.
   */
  public static final String GAMMA = "gamma";

  @Override
  public IValueFunction create(ParameterBlock parameters) {
    // A missing file name yields null, and QLearning then starts with empty data.
    String fileName = (String) parameters.getSubBlockValue(FILE_NAME);

    // Gamma must be stored as a Double. A missing value defaults to 0.5, weighting the best next
    // value by half.
    Double gamma = (Double) parameters.getSubBlockValue(GAMMA);
    if (gamma == null) {
      String errorMessage = "No gamma paramter given. Thus set gamma to 0.5.";
      SimSystem.report(Level.INFO, errorMessage);
      gamma = 0.5;
    }

    return new QLearning(gamma, fileName);

  }

}
