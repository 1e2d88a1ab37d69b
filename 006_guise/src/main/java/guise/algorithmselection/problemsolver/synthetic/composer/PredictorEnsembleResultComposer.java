package guise.algorithmselection.problemsolver.synthetic.composer;

import guise.algorithmselection.problemsolver.synthetic.AlgorithmInformation;

import java.util.List;
import java.util.Map;

import org.dormelix.asf.spdm.Configuration;
import org.dormelix.asf.spdm.Features;
import org.dormelix.asf.spdm.generators.IPerformancePredictor;
import org.dormelix.core.problemsolver.IProblemSolverState;
import org.dormelix.core.serialization.IConstructorParameterProvider;
import org.dormelix.core.serialization.SerialisationUtils;
import org.dormelix.core.util.misc.Pair;

/**
 * This composer represents an ensemble of weighted {@link IProblemSolver}s.
 *
 *
 * @param <P>
 *            Type of the problem which has to be solved
 */
public class PredictorEnsembleResultComposer<P> extends WeightedEnsembleResultComposer<P> {

  /**
   * Generated serialversion UID.
   */
  private static final long serialVersionUID = -6777614670855109375L;

  /**
   * The {@link IPerformancePredictor} that is used to decide about the similarity of training and test data.
   */
  private final IPerformancePredictor performancePredictor;

  static {
    // The provider arguments must match the constructor order: ensemble, weights, predictor.
    SerialisationUtils.addDelegateForConstructor(PredictorEnsembleResultComposer.class,
        new IConstructorParameterProvider<PredictorEnsembleResultComposer<?>>() {
          @Override
          public Object[] getParameters(PredictorEnsembleResultComposer<?> composer) {
            return new Object[] {
                composer.getEnsemble(), composer.getAvgWeights(), composer.getPerformancePredictor()
            };
          }
        });
  }

  /**
   * Standard constructor.
   *
   * @param ensemble
   *          List of {@link Configuration}s which represents the algorithms of the ensemble which should be applied to
   *          the given problem; if the problem solver represented by one configuration was not initialized yet, the
   *          needed initialization is carried out afterwards.
   * @param averagingWeights
   *          Map of {@link Configuration}s specifying the algorithms which should be used by the ensemble and their
   *          averaging weight.
   * @param performancePredictor
   *          The {@link IPerformancePredictor} that is used to decide about the similarity of training and test data.
   */
  public PredictorEnsembleResultComposer(List<Configuration> ensemble,
      Map<Configuration, Double> averagingWeights, IPerformancePredictor performancePredictor) {
    // The same weight map is passed for both weight parameters of the superclass.
    super(ensemble, averagingWeights, averagingWeights);
    this.performancePredictor = performancePredictor;
  }

  /**
   * Getter for the attribute {@link #performancePredictor}.
   */
  public IPerformancePredictor getPerformancePredictor() {
    return performancePredictor;
  }

  /**
   * Gets a boolean value indicating if this {@link IProblemSolver} should solve the given problem or not. Currently, an
   * application decision is made based on whether the {@link #performancePredictor performance predictor} detects the
   * end of the learning phase.
   *
   * @param features
   *          The {@link Features} extracted from the state of the applied algorithms.
   * @return A boolean value indicating whether this ensemble should be applied or not.
   */
  private boolean steadyStateDetected(Features features) {
    // A fresh configuration is used because the prediction concerns the features, not any specific
    // algorithm; a value that rounds to zero, between -0.5 and below 0.5, counts as steady state.
    return Math.round(performancePredictor.predictPerformance(features, new Configuration())) == 0L;
  }

  @Override
  protected Pair<Double, Boolean> makeDecision(List<AlgorithmInformation> algorithms, Features features,
      Map<Configuration, IProblemSolverState<Double, Boolean>> solverStates) {
    // if steady state is not detected, the ensemble should not be applied
    if (!steadyStateDetected(features)) {
      // With no result and a request of true, the caller is expected to keep going without an
      // ensemble answer.
      return new Pair<>(null, true);
    }
    return super.makeDecision(algorithms, features, solverStates);
  }

}
