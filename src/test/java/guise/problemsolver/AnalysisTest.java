/*
 * Exercises the analysis plug-ins the registry hands out: a constant required-step predictor, the
 * problem and processor result aggregators, and a confidence-interval multi-run analyzer. Each is
 * found through SimSystem's registry by its abstract factory class and parameter block, then
 * created. It is then driven through init and solve, or through aggregate, with small hand-made
 * inputs whose expected results can be worked out by hand.
 */
package guise.problemsolver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import guise.problemsolver.analysis.multirun.ConfidenceIntervalAnalyzerFactory;
import guise.problemsolver.analysis.multirun.plugintype.AbstractMultiRunAnalyzerFactory;
import guise.problemsolver.analysis.singlerun.steppredictor.ConstantStepPredictorFactory;
import guise.problemsolver.analysis.singlerun.steppredictor.IRequiredStepPredictor;
import guise.problemsolver.analysis.singlerun.steppredictor.plugintype.AbstractRequiredStepPredictorFactory;
import guise.problemsolver.configuration.problem.resultaggregator.IProblemResultAggregator;
import guise.problemsolver.configuration.problem.resultaggregator.plugintype.AbstractProblemResultAggregatorFactory;
import guise.problemsolver.configuration.processor.resultaggregator.IProcessorResultAggregator;
import guise.problemsolver.configuration.processor.resultaggregator.plugintype.AbstractProcessorResultAggregatorFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.dormelix.SimSystem;
import org.dormelix.core.experiments.steering.VariablesAssignment;
import org.dormelix.core.parameters.ParameterBlock;
import org.dormelix.core.problemsolver.IProblemSolver;
import org.dormelix.core.problemsolver.IProblemSolverState;
import org.dormelix.core.problemsolver.InvalidProblemSolverStateException;
import org.junit.Test;

/** The analysis plug-ins of the workflow: step predictor, aggregators, multi-run analyzer. */
public class AnalysisTest {

  @Test
  public void stepPredictorSkipsThePredictedCountThenAnalyses() {
    // A predicted count of 2 means the first two steps are skipped and the third is analysed.
    ParameterBlock b = new ParameterBlock().addSubBl(ConstantStepPredictorFactory.PREDICTED_COUNT, 2);
    IRequiredStepPredictor<?, ?> p = SimSystem.getRegistry()
        .getFactory(AbstractRequiredStepPredictorFactory.class, b).create(b);
    IProblemSolverState<?, ?> s = p.init();
    Object[] skips = new Object[3];
    for (int i = 0; i < 3; i++) {
      // The problem is null; the predictor's state alone decides each answer.
      s = p.solve(s, null);
      skips[i] = s.getCurrentResult();
    }
    assertEquals(Arrays.asList(true, true, false), Arrays.asList(skips));
    try {
      // A state made by a different solver, the confidence-interval analyzer, must be refused with
      // InvalidProblemSolverStateException.
      p.solve(new ConfidenceIntervalAnalyzerFactory().create(null).init(), null);
      throw new AssertionError("foreign state accepted");
    } catch (InvalidProblemSolverStateException e) {
      // expected
    }
  }

  @Test
  public void aggregatorsAverageTheResultsOfEachConfiguration() {
    VariablesAssignment a = new VariablesAssignment();
    a.put("x", 1);
    ParameterBlock p1 = new ParameterBlock(1);
    ParameterBlock p2 = new ParameterBlock(2);
    // Results are keyed first by variable assignment and then by parameter block, one block per
    // configuration.
    Map<VariablesAssignment, Map<ParameterBlock, Serializable>> byProblem = new HashMap<>();
    byProblem.put(a, new HashMap<>());
    byProblem.get(a).put(p1, 2);
    // Mixing Integer 2 and Double 4.0, the expected mean is (2 + 4.0) / 2 = 3.0.
    byProblem.get(a).put(p2, 4.0);
    IProblemResultAggregator problems = (IProblemResultAggregator) SimSystem.getRegistry()
        .getFactory(AbstractProblemResultAggregatorFactory.class, null).create(null);
    assertEquals(3.0, problems.aggregate(byProblem).get(a));

    // Here the nesting is reversed, parameter block first and then variable assignment, and the
    // same numbers again give 3.0 for block p1.
    Map<ParameterBlock, Map<VariablesAssignment, Serializable>> byProcessor = new HashMap<>();
    byProcessor.put(p1, new HashMap<>());
    byProcessor.get(p1).put(a, 2);
    byProcessor.get(p1).put(new VariablesAssignment(), 4.0);
    IProcessorResultAggregator processors = (IProcessorResultAggregator) SimSystem.getRegistry()
        .getFactory(AbstractProcessorResultAggregatorFactory.class, null).create(null);
    assertEquals(3.0, processors.aggregate(byProcessor).get(p1));
  }

  @Test
  public void multiRunAnalyzerAsksForReplicationsUntilTheIntervalIsNarrow() {
    // The cap of 20 replications bounds how many results the analyzer asks for in total.
    ParameterBlock params = new ParameterBlock().addSubBl(
        ConfidenceIntervalAnalyzerFactory.MAX_REPLICATIONS, 20);
    IProblemSolver analyzer = SimSystem.getRegistry().getFactory(
        AbstractMultiRunAnalyzerFactory.class, params).create(params);
    // The three close values have mean 5.0 and a narrow interval, so no further replication is
    // requested.
    IProblemSolverState<?, ?> narrow = analyzer.solve(analyzer.init(), Arrays.asList(5, 5.1, 4.9));
    assertEquals(5.0, (Double) narrow.getCurrentResult(), 1e-9);
    assertEquals(0, narrow.getNextRequest());
    // The values 1, 9 and 2 spread widely, so more replications are requested.
    IProblemSolverState<?, ?> wide = analyzer.solve(analyzer.init(), Arrays.asList(1, 9, 2));
    assertTrue((Integer) wide.getNextRequest() > 0);
    List<Integer> spread = new ArrayList<>();
    // i % 2 * 100 alternates 0 and 100: nine zeros and eight hundreds for i from 0 to 16, keeping
    // the values spread.
    for (int i = 0; i < 17; i++) {
      spread.add(i % 2 * 100);
    }
    // The 3 earlier values plus these 17 reach the 20-replication cap, so the request drops to 0
    // even with spread values.
    assertEquals(0, analyzer.solve(wide, spread).getNextRequest()); // at most 20 replications
  }
}
