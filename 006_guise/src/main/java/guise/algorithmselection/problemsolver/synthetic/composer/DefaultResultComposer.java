package guise.algorithmselection.problemsolver.synthetic.composer;

import guise.algorithmselection.problemsolver.synthetic.AlgorithmInformation;
import guise.algorithmselection.problemsolver.synthetic.NoSuitableAlgorithmException;
import guise.algorithmselection.problemsolver.synthetic.utils.SyntheticProblemSolverUtilities;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.dormelix.asf.spdm.Configuration;
import org.dormelix.asf.spdm.Features;
import org.dormelix.asf.spdm.generators.IPerformancePredictor;
import org.dormelix.core.problemsolver.IProblemSolver;
import org.dormelix.core.problemsolver.IProblemSolverState;
import org.dormelix.core.serialization.IConstructorParameterProvider;
import org.dormelix.core.serialization.SerialisationUtils;
import org.dormelix.perfdb.recording.features.plugintype.IFeatureExtractor;

/**
 * The {@link DefaultResultComposer} simply gets the result of the best algorithm according to a given
 * {@link IPerformancePredictor}.
 *
 *
 * @param <P> Type of the problem which has to be solved
 * @param <RES> Type of the problem solvers' result
 * @param <REQ> Type of the problem solvers' request
 *
 */
public class DefaultResultComposer<P, RES extends Serializable, REQ extends Serializable> implements
        IResultComposer<P, RES, REQ> {

    /**
     * Generated serialversion UID.
     */
    private static final long serialVersionUID = 6708520793060679871L;

    /**
     * Map of all algorithms and their respective states.
     */
    private Map<Configuration, IProblemSolverState<RES, REQ>> states = new HashMap<>();

    /**
     * The state of the algorithm which has the highest expected performance according to the given
     * {@link IPerformancePredictor}.
     */
    private IProblemSolverState<RES, REQ> bestState;

    /**
     * The {@link IPerformancePredictor} used to determine the algorithm and its result.
     */
    private final IPerformancePredictor performancePredictor;

    static {
        SerialisationUtils.addDelegateForConstructor(DefaultResultComposer.class,
                new IConstructorParameterProvider<DefaultResultComposer<?, ?, ?>>() {
                    @Override
                    public Object[] getParameters(DefaultResultComposer<?, ?, ?> composer) {
                        return new Object[] {
                                composer.getPerformancePredictor()
                        };
                    }
                });
    }

    /**
     * Default constructor.
     * 
     * @param performancePredictor The {@link IPerformancePredictor} used to determine the algorithm and its result
     */
    public DefaultResultComposer(IPerformancePredictor performancePredictor) {
        super();
        this.performancePredictor = performancePredictor;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void composedSolve(List<AlgorithmInformation> algorithms,
            List<IFeatureExtractor<? extends IProblemSolverState<?, ?>>> stateFeatureExtractors, P problem,
            Features features) {
        // Starting at zero means a prediction must be strictly positive to be chosen; zero and
        // negative predictions are never selected.
        Double bestPerformance = 0.0;

        // Every algorithm is solved, not only the best, so that all states advance in step on each
        // call.
        for (AlgorithmInformation info : algorithms) {
            Configuration config = info.getConfiguration();

            // get the algorithm
            IProblemSolver<IProblemSolverState<RES, REQ>, P> solver =
                    (IProblemSolver<IProblemSolverState<RES, REQ>, P>) (IProblemSolver) SyntheticProblemSolverUtilities
                            .createProblemSolverInstance(config);

            // determine the predicted performance using the given performance predictor
            Double performance = getPerformancePredictor().predictPerformance(features, config);

            // ask the algorithm for its output
            IProblemSolverState<RES, REQ> state = solver.solve(info.getState(), problem);
            // store the state of the current algorithm
            states.put(config, state);

            // A strict comparison keeps the earliest algorithm when predictions tie; for example,
            // with 0.7, 0.9 and 0.9 the second one wins.
            if (performance.compareTo(bestPerformance) > 0) {
                bestPerformance = performance;
                bestState = state;
            }
        }

        // No prediction was positive, so bestState may be unset or stale and no result can be
        // reported.
        if (bestPerformance.compareTo(0.0) == 0) {
            throw new NoSuitableAlgorithmException("Found no applicable algorithm!");
        }
    }

    @Override
    public REQ getNextRequest() {
        // Throws a NullPointerException when getNextRequest is called before any successful
        // composedSolve.
        return bestState.getNextRequest();
    }

    @Override
    public RES getCurrentResult() {
        return bestState.getCurrentResult();
    }

    @Override
    public Map<Configuration, IProblemSolverState<RES, REQ>> getAlgorithmStates() {
        // The map is reused and never cleared, so configurations from earlier calls stay in it.
        return states;
    }

    /**
     * Getter for the attribute representing the {@link IPerformancePredictor} used to determine the algorithm and its
     * result
     */
    public IPerformancePredictor getPerformancePredictor() {
        return performancePredictor;
    }
}
