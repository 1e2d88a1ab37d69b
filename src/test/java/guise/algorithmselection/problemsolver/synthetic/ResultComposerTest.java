/*
 * Runs the synthetic problem solver end to end with three result composers: a default one driven
 * by a performance predictor, a weighted ensemble, and an ensemble gated by a Weka-backed
 * predictor. Each case builds mean-analyzer configurations through config. It then has solve feed
 * one or more number lists into a fresh solver, threading the state returned by each call into the
 * next, and checks the final state's current result and next request. The Weka case first loads a
 * stored classifier and data set and checks one prediction before using the predictor as the gate.
 */
package guise.algorithmselection.problemsolver.synthetic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import guise.algorithmselection.problemgenerator.featureextractor.SampleFeatureExtractor;
import guise.algorithmselection.problemsolver.synthetic.composer.DefaultResultComposer;
import guise.algorithmselection.problemsolver.synthetic.composer.IResultComposer;
import guise.algorithmselection.problemsolver.synthetic.composer.PredictorEnsembleResultComposer;
import guise.algorithmselection.problemsolver.synthetic.composer.WeightedEnsembleResultComposer;
import guise.algorithmselection.problemsolver.synthetic.performancepredictor.WekaPerformancePredictor;
import guise.problemsolver.analysis.singlerun.MeanAnalyzerFactory;
import guise.problemsolver.analysis.singlerun.plugintype.AbstractSingleRunAnalyzerFactory;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.dormelix.SimSystem;
import org.dormelix.asf.spdm.Configuration;
import org.dormelix.asf.spdm.Features;
import org.dormelix.asf.spdm.generators.IPerformancePredictor;
import org.dormelix.core.algoselect.SelectionInformation;
import org.dormelix.core.parameters.ParameterBlock;
import org.dormelix.core.problemsolver.plugintype.ProblemSolverFactory;
import org.dormelix.perfdb.recording.features.plugintype.IFeatureExtractor;
import org.dormelix.perfdb.recording.selectiontrees.SelectionTree;
import org.junit.Test;

/** The synthetic problem solver with each result composer and the Weka predictor. */
public class ResultComposerTest {

  /**
   * Classpath prefix shared by the stored Weka classifier and its data set; the cases append
   * "model" and "arff" to it.
   */
  private static final String RES =
      "guise/algorithmselection/problemsolver/synthetic/performancepredictor/sample-mean-error.";

  /** A mean analyzer asking for the given count of numbers, as the registry selects it. */
  private static Configuration config(int observations) {
    // The observation count goes into the parameters the registry uses to pick a factory and into
    // the selection tree, and is later also put into the configuration's own entries.
    ParameterBlock p = new ParameterBlock().addSubBl(MeanAnalyzerFactory.OBSERVATIONS, observations);
    ProblemSolverFactory f =
        SimSystem.getRegistry().getFactory(AbstractSingleRunAnalyzerFactory.class, p);
    Configuration c = new Configuration(new SelectionTree(
        new SelectionInformation<>(AbstractSingleRunAnalyzerFactory.class, f, p)));
    c.put(MeanAnalyzerFactory.OBSERVATIONS, observations);
    return c;
  }

  /**
   * The varargs problems are applied in order to one solver; each solve call gets the state
   * returned by the previous one, so later lists continue the same run rather than starting over.
   * The third constructor argument is an empty list in every case here.
   */
  private static SyntheticProblemSolverState<List<? extends Number>, Double, Boolean> solve(
      IResultComposer<List<? extends Number>, Double, Boolean> composer,
      List<Configuration> configs, List<IFeatureExtractor<List<? extends Number>>> extractors,
      List<?>... problems) {
    SyntheticProblemSolver<List<? extends Number>, Double, Boolean> solver =
        new SyntheticProblemSolver<>(configs, extractors, Collections.emptyList(), composer);
    SyntheticProblemSolverState<List<? extends Number>, Double, Boolean> state = solver.init();
    for (List<?> p : problems) {
      // The cast from List<?> is unchecked; each problem is expected to hold numbers only.
      state = solver.solve(state, (List<? extends Number>) p);
    }
    return state;
  }

  @Test
  public void defaultComposerTakesTheBestPredicted() {
    Configuration one = config(1);
    Configuration five = config(5);
    // The predictor scores the five-number configuration 0.9 and any other 0.5, so the default
    // composer should pick the five-number analyzer.
    IPerformancePredictor predictor = (f, c) -> c.equals(five) ? 0.9 : 0.5;
    SyntheticProblemSolverState<?, Double, Boolean> state = solve(new DefaultResultComposer<>(
        predictor), Arrays.asList(one, five), Collections.emptyList(), Arrays.asList(1, 2, 3));
    // 2.0 is the mean of 1, 2 and 3, the numbers the chosen analyzer has seen so far.
    assertEquals(2.0, state.getCurrentResult(), 1e-9);
    assertTrue(state.getNextRequest()); // the five-number analyzer wants more
    // With every configuration scored 0, the composer is expected to throw rather than return a
    // state; reaching the next line means it did not.
    try {
      solve(new DefaultResultComposer<>((f, c) -> 0), Arrays.asList(one), Collections.emptyList(),
          Arrays.asList(1));
      throw new AssertionError("no algorithm is predicted to perform");
    } catch (NoSuitableAlgorithmException e) {
      // expected
    }
  }

  /**
   * Two problems are passed, so the one-number list is solved on the state left by the first list.
   */
  @Test
  public void weightedEnsembleAveragesAndRestartsFinishedMembers() {
    SyntheticProblemSolverState<?, Double, Boolean> state = solve(
        new WeightedEnsembleResultComposer<>(Arrays.asList(config(1), config(10))),
        Arrays.asList(config(1), config(10)), Collections.emptyList(), Arrays.asList(1, 2, 3),
        Arrays.asList(5));
    // restarted one-number analyzer: 5; the other: mean of 1, 2, 3, 5
    assertEquals((5 + 2.75) / 2, state.getCurrentResult(), 1e-9);
    assertFalse(state.getNextRequest());
  }

  @Test
  public void wekaPredictorScoresAndGatesTheEnsemble() throws Exception {
    WekaPerformancePredictor weka = new WekaPerformancePredictor();
    // Both files are read before predictPerformance is first called.
    weka.readClassifier(RES + "model");
    weka.readDataSet(RES + "arff");
    Features features = new Features();
    features.put(SampleFeatureExtractor.SIZE, 100.0);
    features.put(SampleFeatureExtractor.DEVIATION, 0.5);
    // A sample of size 100 with deviation 0.5 is expected to get a predicted error of 0.05; the
    // configuration passed is empty.
    assertEquals(0.05, weka.predictPerformance(features, new Configuration()), 1e-9);

    List<Configuration> ensemble = Arrays.asList(config(1), config(10));
    // The sample feature extractor is the only extractor, so the predictor sees features computed
    // from each problem list.
    List<IFeatureExtractor<List<? extends Number>>> extractors =
        Arrays.asList(new SampleFeatureExtractor());
    // small predicted error: steady, the ensemble decides
    SyntheticProblemSolverState<?, Double, Boolean> steady = solve(
        new PredictorEnsembleResultComposer<>(ensemble,
            WeightedEnsembleResultComposer.createUniformNormalizedVector(ensemble), weka),
        ensemble, extractors, Arrays.asList(1, 2, 3));
    // With the close values 1, 2 and 3 the ensemble's result 2.0 is passed through and nothing
    // more is asked for.
    assertEquals(2.0, steady.getCurrentResult(), 1e-9);
    assertFalse(steady.getNextRequest());
    // large predicted error: no decision yet
    SyntheticProblemSolverState<?, Double, Boolean> open = solve(
        new PredictorEnsembleResultComposer<>(ensemble,
            WeightedEnsembleResultComposer.createUniformNormalizedVector(ensemble), weka),
        ensemble, extractors, Arrays.asList(0, 10));
    // For the spread values 0 and 10 the composer withholds a result, leaving it null, and asks
    // for another problem instead.
    assertNull(open.getCurrentResult());
    assertTrue(open.getNextRequest());
  }
}
