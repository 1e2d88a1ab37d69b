/*
 * The first test runs a BaseExperiment whose model URI names a problem generator class. Its
 * processor is a problem-solver processor using the mean analyzer over 2 observations, and a
 * computation instrumenter is added. The test then checks that the performance database gained one
 * application with the expected URI, features and performance. The second test asks an
 * algorithm-selection registry for a processor factory and a solver factory. It takes the
 * selection tree the hook recorded, converts it to a configuration and rebuilds a solver, which
 * then solves a one-value request.
 */
package guise.algorithmselection.problemsolver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import guise.algorithmselection.problemgenerator.NormalSampleGenerator;
import guise.algorithmselection.problemsolver.instrumentation.ProblemSolverProcessorInstrumenterFactory;
import guise.algorithmselection.problemsolver.synthetic.utils.SyntheticProblemSolverUtilities;
import guise.problemsolver.analysis.singlerun.MeanAnalyzerFactory;

import java.net.URI;
import java.util.Arrays;
import java.util.List;

import org.dormelix.SimSystem;
import org.dormelix.asf.registry.AlgoSelectionRegistry;
import org.dormelix.asf.spdm.Configuration;
import org.dormelix.core.experiments.BaseExperiment;
import org.dormelix.core.experiments.instrumentation.computation.plugintype.AbstractComputationInstrumenterFactory;
import org.dormelix.core.experiments.tasks.ComputationTaskIDObject;
import org.dormelix.core.parameters.ParameterBlock;
import org.dormelix.core.parameters.ParameterizedFactory;
import org.dormelix.core.problemsolver.IProblemSolver;
import org.dormelix.core.problemsolver.IProblemSolverState;
import org.dormelix.core.problemsolver.plugintype.AbstractProblemSolverFactory;
import org.dormelix.core.processor.plugintype.AbstractProcessorFactory;
import org.dormelix.perfdb.entities.IApplication;
import org.dormelix.perfdb.recording.selectiontrees.SelectionHookSingleton;
import org.dormelix.perfdb.recording.selectiontrees.SelectionTree;
import org.dormelix.simspex.gui.SimSpExPerspective;
import org.junit.Test;

/** The problem solver processor solves generated problems; runs are recorded. */
public class ProblemSolverProcessorTest {

  /**
   * Shared by both tests: the solver parameters of the processor in the first, a factory selection
   * in the second.
   */
  private static final ParameterBlock SOLVER =
      new ParameterBlock(MeanAnalyzerFactory.class.getName()).addSubBl(
          MeanAnalyzerFactory.OBSERVATIONS, 2);

  @Test
  public void solvesGeneratedProblemAndRecordsIt() {
    // The scheme-specific part is the generator's class name; the same URI must come back as the
    // recorded problem URI.
    URI uri = URI.create("problemScheme:" + NormalSampleGenerator.class.getName());
    BaseExperiment exp = new BaseExperiment();
    exp.setModelLocation(uri);
    exp.setProcessorFactoryParameters(new ParameterBlock(
        ProblemSolverProcessorFactory.class.getName()).addSubBl(
        ProblemSolverProcessorFactory.PROBLEM_SOLVER_PARAMS, SOLVER));
    ParameterBlock ip = new ParameterBlock(ProblemSolverProcessorInstrumenterFactory.class.getName());
    // Pairs the factory the registry picks for ip with ip itself, so the experiment can create the
    // instrumenter with those parameters.
    exp.addComputationInstrumenterFactory(new ParameterizedFactory<>(SimSystem.getRegistry()
        .getFactory(AbstractComputationInstrumenterFactory.class, ip), ip));
    // Counting first makes the check independent of applications already in the database; the new
    // one is expected at index before.
    int before = SimSpExPerspective.getPerformanceDataBase().getApplications().size();
    exp.execute();
    List<IApplication> apps = SimSpExPerspective.getPerformanceDataBase().getApplications();
    assertEquals(before + 1, apps.size());
    IApplication app = apps.get(before);
    assertEquals(uri, app.getProblemInstance().getProblemURI());
    // The feature is compared as an object, so it must be stored as a Double equal to 10.0; a
    // value of another number type would not match.
    assertEquals(10.0, app.getFeatures().get("size"));
    assertTrue((Double) app.getFeatures().get("deviation") > 0);
    // Only the first recorded performance is read; it must be nonzero with an absolute value under
    // 3.
    double mean = app.getPerformances().values().iterator().next();
    assertTrue(mean != 0 && Math.abs(mean) < 3);
  }

  @Test
  public void recordedSelectionRecreatesTheSolver() {
    AlgoSelectionRegistry registry = new AlgoSelectionRegistry();
    // The returned factories are not kept; these lookups matter only for what the selection hook
    // records, which the tree below is checked against.
    registry.getFactory(AbstractProcessorFactory.class,
        new ParameterBlock(ProblemSolverProcessorFactory.class.getName()));
    registry.getFactory(AbstractProblemSolverFactory.class, SOLVER);
    ComputationTaskIDObject task = new ComputationTaskIDObject();
    SelectionTree tree = SelectionHookSingleton.getInstance().getSelectionTree(task);
    // The tree is fetched before the task is cleared from the hook and is still used afterwards.
    SelectionHookSingleton.getInstance().clearTask(task);
    assertEquals(ProblemSolverProcessorFactory.class, tree.getTreeRoot().getFactoryClass());
    List<Configuration> configs = SyntheticProblemSolverUtilities
        .convertConfigurationsFromPerfDB(Arrays.asList(new Configuration(tree)));
    IProblemSolver<IProblemSolverState<?, ?>, List<Double>> solver =
        SyntheticProblemSolverUtilities.createProblemSolverInstance(configs.get(0));
    // One value, 4.0, is given, so the result equals that value and the state's next request is
    // true.
    IProblemSolverState<?, ?> state = solver.solve(solver.init(), Arrays.asList(4.0));
    assertEquals(4.0, state.getCurrentResult());
    assertEquals(true, state.getNextRequest());
  }
}
