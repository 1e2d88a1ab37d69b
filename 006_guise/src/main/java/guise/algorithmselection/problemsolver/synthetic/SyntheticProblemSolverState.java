package guise.algorithmselection.problemsolver.synthetic;

import guise.algorithmselection.problemsolver.synthetic.composer.IResultComposer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.dormelix.asf.spdm.Configuration;
import org.dormelix.core.problemsolver.IProblemSolverState;
import org.dormelix.perfdb.recording.features.plugintype.IFeatureExtractor;

/**
 * {@link IProblemSolverState}s of the {@link SyntheticProblemSolver}.
 * <p>
 * In addition to normal {@link IProblemSolverState}s, this state
 * <ul>
 * <li>stores a list of {@link AlgorithmInformation} used by the {@link SyntheticProblemSolver} which are applied to the
 * problem at hand.</li>
 * <li>stores all features specifying the {@link SyntheticProblemSolver}.</li>
 * </ul>
 * </p>
 * 
 * @param <I> Type of the problem which has to be solved
 * @param <RES> Type of the problem solvers' result
 * @param <REQ> Type of the problem solvers' request
 */
public class SyntheticProblemSolverState<I, RES extends Serializable, REQ extends Serializable> implements
        IProblemSolverState<RES, REQ> {

    /**
     * Generated serialversion UID.
     */
    private static final long serialVersionUID = 4637135410095172594L;

    /**
     * The list of the algorithms utilized by the {@link SyntheticProblemSolver}.
     */
    private final List<AlgorithmInformation> algorithmInfos = new ArrayList<>();

    /**
     * The result of the result composer used by the {@link SyntheticProblemSolver}.
     */
    private RES result;

    /**
     * Next request of the {@link SyntheticProblemSolver}.
     */
    private REQ request;

    /**
     * List of {@link IFeatureExtractor}s that were/are used to extract
     * {@link org.dormelix.asf.spdm.Features} from the current problem.
     */
    private List<IFeatureExtractor<I>> problemFeatureExtractors;

    /**
     * List of {@link IFeatureExtractor}s that were/are used to extract
     * {@link org.dormelix.asf.spdm.Features} from the current state of the {@link IProblemSolver} which
     * solves the current problem.
     */
    private List<IFeatureExtractor<? extends IProblemSolverState<?, ?>>> stateFeatureExtractors;

    /**
     * {@link IResultComposer} used by the {@link SyntheticProblemSolver} to compose the different results of the
     * algorithms.
     */
    private IResultComposer<I, RES, REQ> composer;

    /**
     * Default constructor.
     * 
     * @param algorithms List of {@link Configuration}s specifying the different algorithms which are used by the
     *        {@link SyntheticProblemSolver}
     * @param problemFeatureExtractors List of {@link IFeatureExtractor}s which extract features used to characterize
     *        the problem when applying the {@link SyntheticProblemSolver}
     * @param stateFeatureExtractors List of {@link IFeatureExtractor}s which extract the features out of the state of
     *        the problem solver which solves the current problem
     * @param composer Instance of {@link IResultComposer} which is used to generate the result of the
     *        {@link SyntheticProblemSolver}
     */
    public SyntheticProblemSolverState(List<Configuration> algorithms,
            List<IFeatureExtractor<I>> problemFeatureExtractors,
            List<IFeatureExtractor<? extends IProblemSolverState<?, ?>>> stateFeatureExtractors,
            IResultComposer<I, RES, REQ> composer) {
        // Each configuration gets its list position as its index; for example, three
        // configurations get indices 0, 1 and 2 in order.
        for (int i = 0; i < algorithms.size(); i++) {
            AlgorithmInformation info = new AlgorithmInformation(algorithms.get(i), i);
            algorithmInfos.add(info);
        }
        // The extractor lists and the composer are kept as given, not copied, so later changes by
        // the caller are visible here.
        this.problemFeatureExtractors = problemFeatureExtractors;
        this.stateFeatureExtractors = stateFeatureExtractors;
        this.composer = composer;
    }

    /**
     * Getter for the attribute representing the different algorithms used by the {@link SyntheticProblemSolver}.
     */
    public List<AlgorithmInformation> getAlgorithmInformation() {
        // Returns the live list; the solver mutates its entries in place when it updates states
        // and features.
        return algorithmInfos;
    }

    /**
     * Setter for the result of the result composer used by the {@link SyntheticProblemSolver}.
     */
    public void setCurrentResult(RES result) {
        this.result = result;
    }

    /**
     * Setter for the next request of the {@link SyntheticProblemSolver}.
     */
    public void setNextRequest(REQ request) {
        this.request = request;
    }

    /**
     * Getter for the attribute representing the list of {@link IFeatureExtractor}s that were used to extract
     * {@link Features} from the current problem
     */
    public List<IFeatureExtractor<I>> getProblemFeatureExtractors() {
        return problemFeatureExtractors;
    }

    /**
     * Getter for the attribute representing the list of {@link IFeatureExtractor}s that were used to extract
     * {@link Features} from the current {@link IProblemSolverState}.
     */
    protected List<IFeatureExtractor<? extends IProblemSolverState<?, ?>>> getStateFeatureExtractors() {
        // Protected because only classes in this package, namely the synthetic solver, pass these
        // extractors on to the composer.
        return stateFeatureExtractors;
    }

    /**
     * Getter for the attribute representing the {@link IResultComposer} used by the {@link SyntheticProblemSolver}.
     */
    public IResultComposer<I, RES, REQ> getComposer() {
        return composer;
    }

    /**
     * Null until the first solve, and null again whenever the composer reports no result.
     */
    @Override
    public RES getCurrentResult() {
        return result;
    }

    @Override
    public REQ getNextRequest() {
        return request;
    }
}
