/*
 * Gives the two slots of a Pair of Doubles the names mean (first) and variance (second). The
 * constructor sets neither value itself.
 */
package simulator.mlrules.population.revised.processor.tau;

import org.dormelix.core.util.misc.Pair;

public class MeanAndVariance extends Pair<Double, Double> {

  private static final long serialVersionUID = -5028091657759131482L;

  public MeanAndVariance() {
    super();
  }

  public Double getMean() {
    return getFirstValue();
  }

  public Double getVariance() {
    return getSecondValue();
  }

  public void setMean(double mean) {
    setFirstValue(mean);
  }

  public void setVariance(double variance) {
    setSecondValue(variance);
  }
}
