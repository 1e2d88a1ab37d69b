package guise.algorithmselection.problemsolver.synthetic;

import org.dormelix.asf.spdm.Configuration;
import org.dormelix.asf.spdm.Features;
import org.dormelix.core.problemsolver.IProblemSolverState;

/**
 * Service class used by the {@link SyntheticProblemSolver} to store information about the currently selected
 * algorithm.
 * <p>
 * It stores
 * <ul>
 * <li>the {@link Configuration} describing the problem solver.</li>
 * <li>the current {@link IProblemSolverState} of the problem solver.</li>
 * <li>the index specifying the position of the {@link Configuration} in the list of {@link Configuration}s which were
 * used to initialize the {@link SyntheticProblemSolver}.</li>
 * </ul>
 * </p>
 */
public class AlgorithmInformation {
    /**
     * Fixed at construction; the solver looks the matching state up by this configuration, so it
     * must stay equal to the key used in the composer's state map.
     */
    private final Configuration configuration;

    /**
     * Zero-based position assigned by the state constructor in list order, so two entries with
     * equal configurations still differ by index.
     */
    private final int index;

    /**
     * Null until the synthetic solver's init() has run; after each solve it holds whatever the
     * composer reported for this configuration, which may be null.
     */
    private IProblemSolverState<?, ?> state;

    /**
     * Null until an ensemble composer has extracted state features; the default composer never
     * sets it.
     */
    private Features features;

    /**
     * Constructor for an initialised algorithm.
     * 
     * @param configuration Algorithm's configuration
     * @param configurationIndex Index specifying the position of the specified {@code configuration} in the list of
     *        {@link Configuration}s used to instantiate the {@link SyntheticProblemSolver}
     */
    public AlgorithmInformation(Configuration configuration, int configurationIndex) {
        this.configuration = configuration;
        this.index = configurationIndex;
    }

    /**
     * Setter for attribute state.
     */
    protected void setState(IProblemSolverState<?, ?> state) {
        // Protected so only classes in this package, in practice the synthetic solver, replace the
        // algorithm's state.
        this.state = state;
    }

    /**
     * Setter for attribute features.
     */
    public void setFeatures(Features features) {
        this.features = features;
    }

    /**
     * Getter for attribute configuration.
     */
    public Configuration getConfiguration() {
        return configuration;
    }

    /**
     * Getter for attribute state.
     */
    public IProblemSolverState<?, ?> getState() {
        return state;
    }

    /**
     * Getter for the extracted features of the current problem solver.
     */
    public Features getFeatures() {
        return features;
    }

    /**
     * Returns the position of the {@link Configuration} in the list of {@link Configuration}s which were used to
     * initialize the {@link SyntheticProblemSolver}.
     * 
     * @return Algorithm's position
     */
    public int getIndex() {
        return index;
    }
}
