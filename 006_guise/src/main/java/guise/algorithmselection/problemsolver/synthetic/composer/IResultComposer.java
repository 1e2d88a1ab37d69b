package guise.algorithmselection.problemsolver.synthetic.composer;

import guise.algorithmselection.problemsolver.synthetic.AlgorithmInformation;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.dormelix.asf.spdm.Configuration;
import org.dormelix.asf.spdm.Features;
import org.dormelix.core.problemsolver.IProblemSolverState;
import org.dormelix.perfdb.recording.features.plugintype.IFeatureExtractor;

/**
 * Interface of a {@link IResultComposer} used by the {@link guise.algorithmselection.problemsolver.synthetic.SyntheticProblemSolver}.
 *
 * @param <P>
 *            Type of the problem which has to be solved
 * @param <RES>
 *            Type of the problem solvers' result
 * @param <REQ>
 *            Type of the problem solvers' request
 */
public interface IResultComposer<P, RES extends Serializable, REQ extends Serializable> extends Serializable {

  /**
   * Applies the algorithms contained in {@code algorithms} to the problem specified by {@code problem}.
   * 
   * @param algorithms
   *          List of {@link AlgorithmInformation}s containing algorithms which could be applied to the problem at hand
   * @param stateFeatureExtractors
   *          {@link IFeatureExtractor}s which were used to extract {@link Features} from the current
   *          {@link IProblemSolverState}s of the {@link IProblemSolver}s contained in {@link AlgorithmInformation}
   * @param problem
   *          The problem which has to be solved
   * @param features
   *          The {@link Features} of the problem
   */
  public void composedSolve(List<AlgorithmInformation> algorithms,
      List<IFeatureExtractor<? extends IProblemSolverState<?, ?>>> stateFeatureExtractors, P problem, Features features);

  /**
   * Returns the next request obtained by the {@link IResultComposer} when applying its internal variability of the
   * algorithms to the problem at hand.
   * 
   * @return Next request of the {@link IResultComposer}
   */
  public REQ getNextRequest();

  /**
   * Returns the current result obtained by the {@link IResultComposer} when applying its internal variability of the
   * algorithms to the problem at hand.
   * 
   * @return Result of the {@link IResultComposer}
   */
  public RES getCurrentResult();

  /**
   * Returns a map containing all used algorithms and their respective states.
   */
  public Map<Configuration, IProblemSolverState<RES, REQ>> getAlgorithmStates();
}
