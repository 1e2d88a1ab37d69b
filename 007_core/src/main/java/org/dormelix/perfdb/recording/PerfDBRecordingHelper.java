package org.dormelix.perfdb.recording;

import java.io.Serializable;
import java.util.Map;
import java.util.ServiceLoader;

import org.dormelix.SimSystem;
import org.dormelix.core.experiments.IComputationTaskConfiguration;
import org.dormelix.core.parameters.ParameterBlock;
import org.dormelix.perfdb.PerformanceDatabase;
import org.dormelix.perfdb.entities.IApplication;
import org.dormelix.perfdb.entities.IProblemInstance;
import org.dormelix.perfdb.entities.IRuntimeConfiguration;
import org.dormelix.perfdb.recording.features.plugintype.IFeatureExtractor;
import org.dormelix.perfdb.recording.performance.plugintype.AbstractPerformanceMeasurerFactory;
import org.dormelix.perfdb.recording.performance.plugintype.PerformanceMeasurerFactory;
import org.dormelix.perfdb.recording.selectiontrees.SelectionTree;

/**
 * Stores what a computation shows into a performance database. The features of a problem are
 * computed by the feature extractors listed in the service files
 * {@code META-INF/services/org.dormelix.perfdb.recording.features.plugintype.IFeatureExtractor}
 * that accept it.
 */
public class PerfDBRecordingHelper {

  private final PerformanceDatabase database;

  public PerfDBRecordingHelper(PerformanceDatabase database) {
    this.database = database;
  }

  public IProblemInstance storeProblemInstance(IComputationTaskConfiguration config) {
    // The same model location always gives the same problem instance.
    return database.getProblemInstance(config.getModelLocation());
  }

  public IRuntimeConfiguration storeConfigurationForProblem(SelectionTree tree,
      IProblemInstance problem) {
    // Configurations are shared across problems; the problem is not used here.
    return database.getRuntimeConfiguration(tree);
  }

  public IApplication storeApplication(IProblemInstance problem, IRuntimeConfiguration config) {
    return database.newApplication(problem, config);
  }

  @SuppressWarnings({ "rawtypes", "unchecked" })
  public void storeFeatures(IApplication application, Object problem) {
    // ServiceLoader runs anew on each call, so the extractors are instantiated again for every
    // application.
    for (IFeatureExtractor extractor : ServiceLoader.load(IFeatureExtractor.class)) {
      // The extractors are raw-typed. One given a problem of another type fails with a
      // ClassCastException, and is skipped.
      try {
        application.getFeatures().putAll(extractor.extractFeatures(problem));
      } catch (ClassCastException e) {
        // the extractor is for other problems
      }
    }
  }

  /**
   * Measures the solver's final state with the measurer the registry selects for the parameters
   * and stores it, with the parameters the problem was generated with.
   */
  @SuppressWarnings("unchecked")
  public void storePerformance(IApplication application, Serializable solverState,
      Map<String, ?> problemParams, ParameterBlock measurerParams) {
    // The registry picks the factory from measurerParams, and the same block then configures the
    // measurer.
    PerformanceMeasurerFactory factory = SimSystem.getRegistry()
        .getFactory(AbstractPerformanceMeasurerFactory.class, measurerParams);
    double performance = factory.create(measurerParams).measurePerformance(solverState);
    // Null is allowed and leaves the stored parameters unchanged.
    if (problemParams != null) {
      application.getProblemParameters().putAll(problemParams);
    }
    // Keyed by the factory's class name, so a second measurement by the same factory replaces the
    // first.
    application.getPerformances().put(factory.getClass().getName(), performance);
  }
}
