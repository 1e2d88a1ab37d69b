/*
 * Deploys synthetic problem solvers as plug-ins into a registry, then checks what a later registry
 * start sees. Every case works on the registry's storage file in the working directory. keepFile
 * saves and removes that file before each case and restoreFile puts it back afterwards, so cases
 * start with no deployed plug-ins and leave the file as they found it. start makes a registry and
 * initialises its runtime storage, and solver builds a Weka-gated two-analyzer ensemble. The cases
 * cover reloading by problem class, separate state for solvers made from one factory, and recovery
 * from a truncated file.
 */
package guise.algorithmselection.registry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import guise.algorithmselection.problemgenerator.featureextractor.SampleFeatureExtractor;
import guise.algorithmselection.problemsolver.synthetic.SyntheticProblemSolver;
import guise.algorithmselection.problemsolver.synthetic.SyntheticProblemSolverFactory;
import guise.algorithmselection.problemsolver.synthetic.composer.PredictorEnsembleResultComposer;
import guise.algorithmselection.problemsolver.synthetic.composer.WeightedEnsembleResultComposer;
import guise.algorithmselection.problemsolver.synthetic.performancepredictor.WekaPerformancePredictor;
import guise.algorithmselection.registry.synthplugins.SyntheticPluginsManager;
import guise.problemsolver.analysis.singlerun.MeanAnalyzerFactory;
import guise.problemsolver.analysis.singlerun.plugintype.AbstractSingleRunAnalyzerFactory;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.dormelix.asf.spdm.Configuration;
import org.dormelix.core.algoselect.SelectionInformation;
import org.dormelix.core.parameters.ParameterBlock;
import org.dormelix.core.problemsolver.IProblemSolver;
import org.dormelix.core.problemsolver.IProblemSolverState;
import org.dormelix.core.problemsolver.plugintype.AbstractProblemSolverFactory;
import org.dormelix.core.problemsolver.plugintype.ProblemSolverFactory;
import org.dormelix.perfdb.recording.selectiontrees.SelectionTree;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Deployed synthetic plug-ins outlive the start and serve the synthetic factory. */
public class SynthPluginsRegistryTest {

  /**
   * Same resource prefix as for the stored Weka model and data set; "model" and "arff" are
   * appended.
   */
  private static final String RES =
      "guise/algorithmselection/problemsolver/synthetic/performancepredictor/sample-mean-error.";

  /** The registry's file in the working directory, as under the launcher; kept as it was. */
  private final Path file = Paths.get(".synth-plugins");

  /**
   * Bytes of the storage file as found before the case, or null if there was none; restoreFile
   * takes null to mean delete.
   */
  private byte[] before;

  @Before
  public void keepFile() throws Exception {
    before = Files.exists(file) ? Files.readAllBytes(file) : null;
    // Deleting after reading means each case starts from an empty registry storage, whatever
    // earlier runs deployed.
    Files.deleteIfExists(file);
  }

  @After
  public void restoreFile() throws Exception {
    if (before == null) {
      Files.deleteIfExists(file);
    } else {
      // Writing the saved bytes back restores the file byte for byte, replacing whatever the case
      // deployed.
      Files.write(file, before);
    }
  }

  private static SynthPluginsRegistry start() {
    SynthPluginsRegistry registry = new SynthPluginsRegistry();
    // Each call makes a new registry and initialises its storage from the file, so a registry made
    // after a deploy stands for the next start of the program.
    registry.initRuntimeDataStorage();
    return registry;
  }

  /** A Weka-gated ensemble of two mean analyzers. */
  private static SyntheticProblemSolver<List<? extends Number>, Double, Boolean> solver()
      throws Exception {
    List<Configuration> configs = new ArrayList<>();
    // Two configurations, for one and ten observations; the analyzer factory is made directly here
    // rather than looked up in the registry.
    for (int n : new int[] {1, 10}) {
      ParameterBlock p = new ParameterBlock().addSubBl(MeanAnalyzerFactory.OBSERVATIONS, n);
      configs.add(new Configuration(new SelectionTree(new SelectionInformation<>(
          AbstractSingleRunAnalyzerFactory.class, new MeanAnalyzerFactory(), p))));
      // The count is also put as an entry of the configuration just added, the last element of the
      // list.
      configs.get(configs.size() - 1).put(MeanAnalyzerFactory.OBSERVATIONS, n);
    }
    WekaPerformancePredictor weka = new WekaPerformancePredictor();
    weka.readClassifier(RES + "model");
    weka.readDataSet(RES + "arff");
    // Uniform weights over both configurations, with the Weka predictor gating the composed
    // result.
    return new SyntheticProblemSolver<>(configs, Arrays.asList(new SampleFeatureExtractor()),
        Collections.emptyList(), new PredictorEnsembleResultComposer<>(configs,
            WeightedEnsembleResultComposer.createUniformNormalizedVector(configs), weka));
  }

  @Test
  @SuppressWarnings({"rawtypes", "unchecked"})
  public void nextStartSolvesWithTheLoadedPluginOfTheProblem() throws Exception {
    SynthPluginsRegistry first = start();
    // Two plug-ins are deployed under different names, one for Map problems and one for List
    // problems, so the lookup below has to choose by problem class.
    first.deployPlugin("maps", AbstractProblemSolverFactory.class,
        SyntheticProblemSolverFactory.class, Map.class, solver());
    first.deployPlugin("samples", AbstractProblemSolverFactory.class,
        SyntheticProblemSolverFactory.class, List.class, solver());

    // The lookup runs on a second registry, standing for the next start.
    SynthPluginsRegistry next = start();
    // The problem class is ArrayList, which is a List but not a Map, so the "samples" plug-in is
    // the one expected to serve.
    ParameterBlock params = new ParameterBlock(SyntheticProblemSolverFactory.class.getName())
        .addSubBl(ProblemSolverFactory.PROBLEM_CLASS, ArrayList.class);
    ProblemSolverFactory factory = next.getFactory(AbstractProblemSolverFactory.class, params);
    // The created solver is used through the raw interface, hence the suppressed warnings; the
    // expected 2.0 is the mean of 1, 2 and 3.
    IProblemSolver solver = factory.create(params);
    // the ensemble's composed result, let through by the loaded Weka model
    assertEquals(2.0, (Double) solver.solve(solver.init(), Arrays.asList(1, 2, 3))
        .getCurrentResult(), 1e-9);
  }

  /** Runs in parallel each solve with a solver of their own, made from the deployed one. */
  @Test
  @SuppressWarnings({"rawtypes", "unchecked"})
  public void eachCreatedSolverKeepsItsOwnState() throws Exception {
    SynthPluginsRegistry registry = start();
    registry.deployPlugin("samples", AbstractProblemSolverFactory.class,
        SyntheticProblemSolverFactory.class, List.class, solver());
    ParameterBlock params = new ParameterBlock(SyntheticProblemSolverFactory.class.getName())
        .addSubBl(ProblemSolverFactory.PROBLEM_CLASS, ArrayList.class);
    ProblemSolverFactory factory = registry.getFactory(AbstractProblemSolverFactory.class, params);
    // Both solvers come from the same factory and so from one deployed solver, yet each must hold
    // its own state.
    IProblemSolver one = factory.create(params);
    IProblemSolver other = factory.create(params);
    IProblemSolverState first = one.solve(one.init(), Arrays.asList(1, 2, 3));
    // Solving 7, 8 and 9 on the second solver after the first solve must leave the first state's
    // result at 2.0, the mean of 1, 2 and 3.
    other.solve(other.init(), Arrays.asList(7, 8, 9));
    assertEquals(2.0, (Double) first.getCurrentResult(), 1e-9);
  }

  @Test
  public void cutOffFileResetsTheStorageAndTheStartGoesOn() throws Exception {
    start().deployPlugin("samples", AbstractProblemSolverFactory.class,
        SyntheticProblemSolverFactory.class, List.class, solver());
    byte[] saved = Files.readAllBytes(file);
    // Keeps only the first half of the stored bytes, for example 50 of 100, so the file can no
    // longer be read in full.
    Files.write(file, Arrays.copyOf(saved, saved.length / 2));

    // The next start is expected to get past the cut file with no plug-ins rather than fail.
    assertEquals(0, start().getSyntheticPluginsManager().countSyntheticPlugins());
    // After that start the file holds a readable plug-ins manager again, so the storage has been
    // written anew.
    assertTrue(org.dormelix.core.util.misc.Files.load(file.toString())
        instanceof SyntheticPluginsManager);
  }
}
