/*
 * Produces a list of normally distributed samples. The constructor reads size, mean and deviation
 * from an optional parameter map and falls back to defaults. The generate method draws that many
 * values from a NormalDistribution built on the passed generator, which must be an IRandom despite
 * the Serializable parameter type.
 */
package guise.algorithmselection.problemgenerator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

import org.dormelix.core.math.random.distributions.NormalDistribution;
import org.dormelix.core.math.random.generators.IRandom;

/**
 * Generates samples of normally distributed numbers (an {@code ArrayList<Double>}); parameters
 * {@link #SIZE} (default 10), {@link #MEAN} (default 0) and {@link #DEVIATION} (default 1). Read
 * as model {@code problemScheme:guise.algorithmselection.problemgenerator.NormalSampleGenerator}.
 */
public class NormalSampleGenerator implements IProblemGenerator {

  private static final long serialVersionUID = -3169418373405698218L;

  public static final String SIZE = "size";

  public static final String MEAN = "mean";

  public static final String DEVIATION = "deviation";

  private final int size;

  private final double mean;

  private final double deviation;

  public NormalSampleGenerator(Map<String, ?> parameters) {
    // The cast truncates a fractional size, so 7.9 gives 7; a size of zero or less yields an empty
    // list.
    size = (int) number(parameters, SIZE, 10);
    mean = number(parameters, MEAN, 0);
    deviation = number(parameters, DEVIATION, 1);
  }

  private static double number(Map<String, ?> parameters, String name, double defaultValue) {
    Object v = parameters == null ? null : parameters.get(name);
    // Numbers are used directly; any other value goes through its string form, so "2.5" parses and
    // a non-numeric string throws NumberFormatException.
    return v == null ? defaultValue : v instanceof Number ? ((Number) v).doubleValue() : Double
        .parseDouble(v.toString());
  }

  @Override
  public Serializable generate(Serializable rand) {
    NormalDistribution normal = new NormalDistribution((IRandom) rand);
    normal.setMean(mean);
    normal.setDeviation(deviation);
    ArrayList<Double> sample = new ArrayList<>();
    for (int i = 0; i < size; i++) {
      sample.add(normal.getRandomNumber());
    }
    return sample;
  }
}
