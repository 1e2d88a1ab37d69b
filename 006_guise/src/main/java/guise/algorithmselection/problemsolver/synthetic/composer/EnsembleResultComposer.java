package guise.algorithmselection.problemsolver.synthetic.composer;

import guise.algorithmselection.problemsolver.synthetic.AlgorithmInformation;
import guise.algorithmselection.problemsolver.synthetic.utils.SyntheticProblemSolverUtilities;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.dormelix.asf.spdm.Configuration;
import org.dormelix.asf.spdm.Features;
import org.dormelix.core.problemsolver.IProblemSolver;
import org.dormelix.core.problemsolver.IProblemSolverState;
import org.dormelix.core.util.misc.Generics;
import org.dormelix.core.util.misc.Pair;
import org.dormelix.perfdb.recording.features.plugintype.IFeatureExtractor;

/**
 * Composes an ensemble of different algorithms.
 *
 *
 * @param <P> Type of the problem which has to be solved
 * @param <RES>
 *            Type of the problem solvers' result
 * @param <REQ>
 *            Type of the problem solvers' request
 */
public abstract class EnsembleResultComposer<P, RES extends Serializable, REQ extends Serializable> implements
    IResultComposer<P, RES, REQ> {

  /**
   * Generated serialversion UID.
   */
  private static final long serialVersionUID = -4041286368901730216L;

  /**
   * Map of all algorithms and their respective states.
   */
  private Map<Configuration, IProblemSolverState<RES, REQ>> states;

  /**
   * Current result of the ensemble of algorithms.
   */
  private RES result;

  /**
   * Next algorithms(s) which should be applied to the problem.
   */
  private REQ request;

  /**
   * The steps run in a fixed order: solve every algorithm, extract state features, merge the
   * features, then decide.
   */
  @Override
  public void composedSolve(List<AlgorithmInformation> algorithms,
      List<IFeatureExtractor<? extends IProblemSolverState<?, ?>>> stateFeatureExtractors, P problem,
      Features problemFeatures) {

    checkSuitability(problem);

    // The new states go only into the states map, not into the algorithm information entries.
    applySolversToProblem(algorithms, problem);

    // The unchecked cast lets the extractors accept any state type; an extractor given a state
    // type it cannot handle fails at run time.
    List<IFeatureExtractor<IProblemSolverState<?, ?>>> castedStateFeatureExtractors = Generics.autoCast(stateFeatureExtractors);

    // update the features which are based on the states of the algorithms contained in the ensemble
    updateFeatures(castedStateFeatureExtractors, algorithms, problem);

    // collect all features belonging to the problem
    Features mergedFeatures = mergeFeatures(problemFeatures, algorithms);

    // Receives the freshly computed states, whereas the features reflect the states from before
    // this solve.
    Pair<RES, REQ> decision = makeDecision(algorithms, mergedFeatures, states);

    result = decision.getFirstValue();
    request = decision.getSecondValue();

  }

  /**
   * Check if the composer is suitable to deal with the given problem. Should be overwritten by concrete Subclasses.
   * Subclasses can throw exceptions if the composer is not suitable.
   * 
   * @param problem
   *          problem which has to be solved
   */
  protected void checkSuitability(P problem) throws IllegalArgumentException {
  }

  /**
   * Uses the {@link IProblemSolver}s found in the given {@link AlgorithmInformation} to solve the given problem. Sets
   * the field {@link #states} to the new {@link IProblemSolverState}s.
   *
   * @param algorithms
   *          List of {@link AlgorithmInformation}s containing the {@link IProblemSolverState}s before apply the
   *          ensemble to the given problem.
   * @param problem
   *          Problem which has to be solved.
   */
  @SuppressWarnings("unchecked")
  private void applySolversToProblem(List<AlgorithmInformation> algorithms, P problem) {

    // A new map is built on each call, so only algorithms solved in this round appear in it.
    states = new HashMap<>();

    for (AlgorithmInformation info : algorithms) {
      Configuration config = info.getConfiguration();

      // get the algorithm
      IProblemSolver<IProblemSolverState<RES, REQ>, P> solver =
          (IProblemSolver<IProblemSolverState<RES, REQ>, P>) (IProblemSolver) SyntheticProblemSolverUtilities
              .createProblemSolverInstance(config);

      // ask the algorithm for its output
      IProblemSolverState<RES, REQ> state = solver.solve(getState(solver, info), problem);
      // store the state of the current algorithm
      states.put(config, state);
    }
  }

  /**
   * Get the state on which {@link IProblemSolver#solve(IProblemSolverState, Object)} should be called for an algorithm.
   *
   * @param solver
   *          {@link IProblemSolver} that possibly gets solved.
   * @param info
   *          {@link AlgorithmInformation} containing information about the state from the current execution of the
   *          solver.
   * @return State on which {@link IProblemSolver#solve(IProblemSolverState, Object)} should be called.
   */
  protected abstract IProblemSolverState<?, ?> getState(IProblemSolver<IProblemSolverState<RES, REQ>, P> solver,
      AlgorithmInformation info);

  /**
   * Updates the {@link Features} in the field <code>features</code> of each {@link AlgorithmInformation} in
   * <code>algInfos</code>.
   *
   * @param featureExtractors
   *          List of {@link IFeatureExtractor}s to extract features from the current state of the problem solver after
   *          applying the ensemble.
   * @param algInfos
   *          List of {@link AlgorithmInformation} which are currently used by the problem solver and contain the current
   *          problem solver states as well as relevant {@link Features}.
   * @param problem
   *          The problem which is currently solved by the problem solver.
   */
  private void updateFeatures(List<IFeatureExtractor<IProblemSolverState<?, ?>>> featureExtractors,
      List<AlgorithmInformation> algInfos, P problem) {

    for (int i = 0; i < algInfos.size(); i++) {
      AlgorithmInformation info = algInfos.get(i);
      // extract the features specified by the given feature extractors
      Features features =
          SyntheticProblemSolverUtilities.extractStateFeatures(featureExtractors, info.getConfiguration(),
              info.getState(), problem);
      // set the extracted features into the current AlgorithmInformation object
      info.setFeatures(features);
    }
  }

  /**
   * Merges the features contained in the given <code>problemFeatures</code> and <code>algInfos</code> together in one
   * {@link Features} object which will be returned.
   *
   * @param problemFeatures
   *          List of {@link Features} which relate to the problem to be solved by the ensemble.
   * @param algInfos
   *          List of {@link AlgorithmInformation} containing the {@link Features} related to each single
   *          {@link IProblemSolver} contained in the ensemble.
   */
  private Features mergeFeatures(Features problemFeatures, List<AlgorithmInformation> algInfos) {
    // Later putAll calls overwrite earlier entries, so the last algorithm's value wins when
    // feature names clash, and algorithm features override problem features.
    Features result = new Features();

    // add the features from the problem
    result.putAll(problemFeatures);

    // add all features from all AlgorithmInformation objects
    for (AlgorithmInformation algInfo : algInfos) {
      // Fails when an algorithm has no features set; updateFeatures must run first.
      result.putAll(algInfo.getFeatures());
    }

    return result;
  }

  /**
   * Gets a decision what the composer's internal result is and what the next step is.
   *
   * @param algorithms
   *          List containing information about all {@link IProblemSolver}s used by the ensemble.
   * @param features
   *          the {@link Features} before applying the ensemble to the problem.
   * @param solverStates
   *          The states of all {@link IProblemSolver}s contained in the ensemble after applying each one to the problem.
   * @return A {@link Pair} containing the current result as first value and the next step as second value.
   */
  protected abstract Pair<RES, REQ> makeDecision(List<AlgorithmInformation> algorithms, Features features,
      Map<Configuration, IProblemSolverState<RES, REQ>> solverStates);

  @Override
  public REQ getNextRequest() {
    return request;
  }

  @Override
  public RES getCurrentResult() {
    return result;
  }

  @Override
  public Map<Configuration, IProblemSolverState<RES, REQ>> getAlgorithmStates() {
    return states;
  }
}
