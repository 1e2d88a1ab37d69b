/*
 * Abstract feature extractor that turns a solver state into a single feature: the value measured
 * by a performance measurer built from a stored factory and parameter block.
 */
package guise.algorithmselection.problemgenerator.featureextractor;

import org.dormelix.asf.spdm.Features;
import org.dormelix.core.parameters.ParameterBlock;
import org.dormelix.core.problemsolver.IProblemSolverState;
import org.dormelix.perfdb.recording.features.plugintype.IFeatureExtractor;
import org.dormelix.perfdb.recording.performance.IPerformanceMeasurer;
import org.dormelix.perfdb.recording.performance.plugintype.PerformanceMeasurerFactory;

public abstract class PerformanceBasedFeatureExtractor<T extends IProblemSolverState<?, ?>>
    implements IFeatureExtractor<T> {

  PerformanceMeasurerFactory measurerFactory;

  ParameterBlock measurerParams;

  public PerformanceBasedFeatureExtractor(
      PerformanceMeasurerFactory measurerFactory, ParameterBlock measurerParams) {
    this.measurerFactory = measurerFactory;
    this.measurerParams = measurerParams;
  }

  @Override
  public Features extractFeatures(T state) {
    Features result = new Features();
    // A fresh measurer is created on each call, so no measurer state carries over from one
    // extracted state to the next.
    IPerformanceMeasurer<T> perfMeasurer = measurerFactory
        .create(measurerParams);
    // The key is the factory's canonical class name, so two extractors built on the same factory
    // class produce the same feature key. The Object cast only widens the type.
    result.put(((Object) measurerFactory).getClass().getCanonicalName(),
        perfMeasurer.measurePerformance(state));
    return result;
  }

}
