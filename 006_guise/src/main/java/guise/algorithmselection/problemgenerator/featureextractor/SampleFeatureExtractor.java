/*
 * Turns a list of numbers into a feature set of two named values, the element count and the
 * standard deviation, both found in one pass through a commons-math SummaryStatistics.
 */
package guise.algorithmselection.problemgenerator.featureextractor;

import java.util.List;

import org.apache.commons.math3.stat.descriptive.SummaryStatistics;
import org.dormelix.asf.spdm.Features;
import org.dormelix.perfdb.recording.features.plugintype.IFeatureExtractor;

/**
 * Features of a sample of numbers: its size and its standard deviation.
 */
public class SampleFeatureExtractor implements IFeatureExtractor<List<? extends Number>> {

  private static final long serialVersionUID = -526870707950018416L;

  public static final String SIZE = "size";

  public static final String DEVIATION = "deviation";

  @Override
  public Features extractFeatures(List<? extends Number> sample) {
    SummaryStatistics stats = new SummaryStatistics();
    for (Number n : sample) {
      stats.addValue(n.doubleValue());
    }
    Features features = new Features();
    // The count is stored as a double, like every feature value here.
    features.put(SIZE, (double) sample.size());
    // A sample of zero or one element gets a deviation of 0.0 instead of the statistics object's
    // value for so few points; for example, [5] gives size 1.0 and deviation 0.0.
    features.put(DEVIATION, sample.size() > 1 ? stats.getStandardDeviation() : 0.0);
    return features;
  }
}
