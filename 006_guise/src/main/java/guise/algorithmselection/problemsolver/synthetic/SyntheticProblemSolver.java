package guise.algorithmselection.problemsolver.synthetic;

import guise.algorithmselection.problemsolver.synthetic.composer.IResultComposer;
import guise.algorithmselection.problemsolver.synthetic.utils.SyntheticProblemSolverUtilities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.dormelix.asf.spdm.Configuration;
import org.dormelix.asf.spdm.Features;
import org.dormelix.core.base.NamedEntity;
import org.dormelix.core.problemsolver.IProblemSolver;
import org.dormelix.core.problemsolver.IProblemSolverState;
import org.dormelix.core.problemsolver.InvalidProblemSolverStateException;
import org.dormelix.core.serialization.IConstructorParameterProvider;
import org.dormelix.core.serialization.SerialisationUtils;
import org.dormelix.perfdb.recording.features.plugintype.IFeatureExtractor;

/**
 * Special problem solver which synthesises different standard problem solvers according to their performance on
 * specific problem classes.
 *
 * @param <I> Type of the problem which has to be solved
 * @param <RES> Type of the problem solvers' result
 * @param <REQ> Type of the problem solvers' request
 */
public class SyntheticProblemSolver<I, RES extends Serializable, REQ extends Serializable> extends NamedEntity
        implements IProblemSolver<SyntheticProblemSolverState<I, RES, REQ>, I> {

    /**
     * Generated serialversion UID.
     */
    private static final long serialVersionUID = 5546712356628090754L;

    /**
     * {@link SyntheticProblemSolverState} storing all information about the {@link SyntheticProblemSolver}.
     */
    private SyntheticProblemSolverState<I, RES, REQ> state;

    static {
        // The serializer rebuilds the solver through the four-argument constructor; this provider
        // supplies those arguments in constructor order.
        SerialisationUtils.addDelegateForConstructor(SyntheticProblemSolver.class,
                new IConstructorParameterProvider<SyntheticProblemSolver<?, ?, ?>>() {
                    @Override
                    public Object[] getParameters(SyntheticProblemSolver<?, ?, ?> solver) {
                        // The stored state is read directly, so the algorithm states and any
                        // progress kept in them stay untouched.
                        SyntheticProblemSolverState<?, ?, ?> solverState = solver.state;
                        List<Configuration> configs = new ArrayList<>();
                        
                        for (AlgorithmInformation info : solverState.getAlgorithmInformation()) {
                            configs.add(info.getConfiguration());
                        }
                        
                        // The order must match the constructor: configurations, problem
                        // extractors, state extractors, composer.
                        return new Object[] {
                                configs, solverState.getProblemFeatureExtractors(),
                                solverState.getStateFeatureExtractors(), solverState.getComposer()
                        };
                    }
                });
    }

    /**
     * Empty constructor for deserialization.
     */
    public SyntheticProblemSolver() {
        // empty constructor for deserialization
    }

    /**
     * Default constructor. Initializes all features specifying the synthetic problem solver.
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
    public SyntheticProblemSolver(List<Configuration> algorithms, List<IFeatureExtractor<I>> problemFeatureExtractors,
            List<IFeatureExtractor<? extends IProblemSolverState<?, ?>>> stateFeatureExtractors,
            IResultComposer<I, RES, REQ> composer) {
        this.state = new SyntheticProblemSolverState<I, RES, REQ>(algorithms, problemFeatureExtractors,
                stateFeatureExtractors, composer);
    }

    @Override
    public SyntheticProblemSolverState<I, RES, REQ> init() {
        // Throws a NullPointerException when the instance was built with the empty constructor and
        // no state has been set.
        List<AlgorithmInformation> algorithmInfos = this.state.getAlgorithmInformation();

        // A fresh solver instance is created per configuration; only its initial state is kept,
        // not the instance itself.
        for (int i = 0; i < algorithmInfos.size(); i++) {
            AlgorithmInformation info = algorithmInfos.get(i);
            // create the problem solver instance which is represented by the current configuration
            @SuppressWarnings("unchecked")
            IProblemSolver<IProblemSolverState<RES, REQ>, I> solver =
                    (IProblemSolver<IProblemSolverState<RES, REQ>, I>) (IProblemSolver) SyntheticProblemSolverUtilities
                    .createProblemSolverInstance(info.getConfiguration());
            // call the init() method of the current problem solver
            IProblemSolverState<RES, REQ> solverState = solver.init();
            // store the current problem solver's state
            info.setState(solverState);
        }

        return this.state;
    }

    /**
     * @param state
     *            must be of type {@link SyntheticProblemSolverState}
     * @param problem
     *            input
     */
    @Override
    public SyntheticProblemSolverState<I, RES, REQ> solve(IProblemSolverState<?, ?> state, I problem) {
        SyntheticProblemSolverState<I, RES, REQ> synthState = null;

        // A null state fails this check and then throws a NullPointerException in the else branch,
        // because state.getClass() is called on null.
        if (state instanceof SyntheticProblemSolverState<?, ?, ?>) {
            synthState = (SyntheticProblemSolverState<I, RES, REQ>) state;
            // get the algorithmInformation from the state
            List<AlgorithmInformation> algInfos = synthState.getAlgorithmInformation();

            // extract the features of the current problem
            Features features = SyntheticProblemSolverUtilities.extractProblemFeatures(
                    synthState.getProblemFeatureExtractors(), problem);

            // get the actual decision maker
            IResultComposer<I, RES, REQ> composer = synthState.getComposer();

            // Checked after feature extraction, so the extractors still run even when no algorithm
            // is available.
            if (algInfos.isEmpty()) {
                throw new NoSuitableAlgorithmException("List of algorithms for synthetic problem solver is empty!");
            }

            // solve the current problem with the given composer
            composer.composedSolve(algInfos, synthState.getStateFeatureExtractors(), problem, features);
            // compose the current result from the composer
            synthState.setCurrentResult(composer.getCurrentResult());
            // compose the next request(s)
            synthState.setNextRequest(composer.getNextRequest());
            // The composer's map is keyed by configuration; updateStates relies on those keys
            // equalling the stored configurations.
            Map<Configuration, IProblemSolverState<RES, REQ>> states = composer.getAlgorithmStates();
            // update the states of the different algorithms
            updateStates(states, algInfos);

            return synthState;
        } else {
            // Rejects states from other solver types, because this solver needs the per-algorithm
            // information only its own state carries.
            throw new InvalidProblemSolverStateException(getClass().getName() + " can't use "
                    + state.getClass().getName() + "!");
        }
    }

    /**
     * Calls {@link AlgorithmInformation#setState(IProblemSolverState)} for all algorithms.
     */
    private void updateStates(Map<Configuration, IProblemSolverState<RES, REQ>> states,
            List<AlgorithmInformation> algInfos) {

        // An algorithm whose configuration is missing from the map gets a null state, which the
        // next solve passes to that algorithm.
        for (int i = 0; i < algInfos.size(); i++) {
            AlgorithmInformation info = algInfos.get(i);
            Configuration algorithm = info.getConfiguration();
            info.setState(states.get(algorithm));
        }
    }
}
