/*
 * Builds a DefaultResultComposer from a parameter block. create reads the value stored under the
 * performance predictor key, casts it and passes it to the composer, while supportsParameters
 * returns 1 for every block without looking at it.
 */
package guise.algorithmselection.problemsolver.synthetic.composer;

import guise.algorithmselection.problemsolver.synthetic.composer.plugintype.ResultComposerFactory;

import java.io.Serializable;

import org.dormelix.asf.spdm.generators.IPerformancePredictor;
import org.dormelix.core.parameters.ParameterBlock;

public class DefaultResultComposerFactory<P, RES extends Serializable, REQ extends Serializable>
    extends ResultComposerFactory {

  /**
   * Generated serialversion UID.
   */
  private static final long serialVersionUID = 5592399480579562905L;

  /**
   * Name of the predictor parameter.
   */
  public static final String PERFORMANCE_PREDICTOR = "performancePredictor";

  @Override
  public IResultComposer<?, ?, ?> create(ParameterBlock params) {
    // If the value under this key is not an IPerformancePredictor, the cast throws a
    // ClassCastException.
    IPerformancePredictor predictor = (IPerformancePredictor) params.getSubBlockValue(PERFORMANCE_PREDICTOR);

    return new DefaultResultComposer<>(predictor);
  }

  @Override
  public int supportsParameters(ParameterBlock parameters) {
    return 1;
  }
}
