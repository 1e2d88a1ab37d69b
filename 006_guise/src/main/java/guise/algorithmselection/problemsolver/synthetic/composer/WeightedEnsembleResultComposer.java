package guise.algorithmselection.problemsolver.synthetic.composer;

import guise.algorithmselection.problemsolver.synthetic.AlgorithmInformation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import org.dormelix.SimSystem;
import org.dormelix.asf.spdm.Configuration;
import org.dormelix.asf.spdm.Features;
import org.dormelix.core.problemsolver.IProblemSolver;
import org.dormelix.core.problemsolver.IProblemSolverState;
import org.dormelix.core.serialization.IConstructorParameterProvider;
import org.dormelix.core.serialization.SerialisationUtils;
import org.dormelix.core.util.misc.Pair;

/**
 * Combines Double results of the ensemble members by weighted averaging and stops requesting steps
 * once the detection weights of members with a result reach the majority ratio.
 */
public class WeightedEnsembleResultComposer<P> extends
    EnsembleResultComposer<P, Double, Boolean> {

  private final static double DECISION_MAJORITY_RATIO = 0.5;

  private static final long serialVersionUID = -2019196135245125387L;

  static {
    // Registers the constructor arguments used when an instance is serialised, so it can be
    // rebuilt through the three-argument constructor; the order must match that constructor.
    SerialisationUtils.addDelegateForConstructor(WeightedEnsembleResultComposer.class,
        new IConstructorParameterProvider<WeightedEnsembleResultComposer<?>>() {

          @Override
          public Object[] getParameters(WeightedEnsembleResultComposer<?> rc) {
            return new Object[] {rc.getEnsemble(), rc.getDetWeights(), rc.getAvgWeights()};
          }

        });
  }

  /**
   * The ensemble of algorithms/configurations in this composer.
   */
  private final List<Configuration> ensemble;

  /**
   * This map contains the weights for each algorithm in the ensemble
   * (processing its output), used for detecting the output of the
   * algorithms.
   */
  private final Map<Configuration, Double> detWeights;

  /**
   * This map contains the weights for each algorithm in the ensemble
   * (processing its output), used for averaging the output of the
   * algorithms.
   */
  private final Map<Configuration, Double> avgWeights;

  /**
   * Sets uniform detection/averaging weights.
   */
  public WeightedEnsembleResultComposer(List<Configuration> ensemble) {
    this(ensemble, createUniformNormalizedVector(ensemble), createUniformNormalizedVector(ensemble));
  }

  @Override
  protected IProblemSolverState<?, ?> getState(
      IProblemSolver<IProblemSolverState<Double, Boolean>, P> processor,
      AlgorithmInformation info) {
    // The cast assumes each member state carries Double results and Boolean requests.
    IProblemSolverState<Double, Boolean> curState = (IProblemSolverState<Double, Boolean>) info.getState();

    // restart the solver if its current state requests no further steps
    if (!curState.getNextRequest()) {
      curState = processor.init();
    }
    return curState;
  }

  public WeightedEnsembleResultComposer(List<Configuration> ensemble,
      Map<Configuration, Double> detectionWeights, Map<Configuration, Double> averagingWeights) {

    // Both maps and the ensemble must be non-null and of equal non-zero size; keys are not checked
    // against the ensemble, so a missing key fails later in retrieveWeightedVotes.
    checkInput(ensemble, detectionWeights, averagingWeights);

    this.ensemble = ensemble;
    this.detWeights = detectionWeights;
    this.avgWeights = averagingWeights;
  }

  private void checkInput(List<Configuration> ensemble,
      Map<Configuration, Double> detectionWeights, Map<Configuration, Double> averagingWeights) {

    if (detectionWeights == null || averagingWeights == null || ensemble == null) {
      throw new IllegalArgumentException("Only non-null arguments permitted.");
    }

    if (detectionWeights.isEmpty() || detectionWeights.size() != averagingWeights.size()
        || averagingWeights.size() != ensemble.size()) {
      throw new IllegalArgumentException(
          "Detection weights / averaging weights and ensemble all have to be the same (non-zero) size, but are:"
              + detectionWeights.size() + "/" + averagingWeights.size() + "/" + ensemble.size());
    }
  }

  /**
   * Aggregates the weighted average of the current results; further requests
   * are made unless the summed detection weights reach the majority ratio.
   */
  @Override
  protected Pair<Double, Boolean> makeDecision(List<AlgorithmInformation> algorithms,
      Features features, Map<Configuration, IProblemSolverState<Double, Boolean>> solverStates) {

    // accumulate the result and detection weights of the current ensemble
    // composition
    Pair<Double, Map<Configuration, Double>> weightedVotes =
        retrieveWeightedVotes(solverStates, detWeights, avgWeights);

    Boolean request = true;

    // do diverge if there is no clear decision
    if (weightedVotes.getFirstValue() >= DECISION_MAJORITY_RATIO) {
      request = false;
    }

    // aggregate result
    Double result = aggregateVotes(weightedVotes.getSecondValue());

    return new Pair<Double, Boolean>(result, request);
  }

  protected Pair<Double, Map<Configuration, Double>> retrieveWeightedVotes(
      Map<Configuration, IProblemSolverState<Double, Boolean>> solverStates,
      Map<Configuration, Double> detectionWeights, Map<Configuration, Double> averagingWeights) {

    Double weightSum = 0d;
    Double sumAvgWeights = 0d;

    // weight prediction by normalized weight; do current result * avgWeight
    Map<Configuration, Double> weightedResults = new HashMap<Configuration, Double>();

    for (Map.Entry<Configuration, IProblemSolverState<Double, Boolean>> entry : solverStates
        .entrySet()) {

      Configuration config = entry.getKey();
      Number result = entry.getValue().getCurrentResult();

      if (result == null) {
        SimSystem.report(Level.WARNING, config + " has no result for composition!");
        continue;
      }

      // Only members that delivered a result contribute here, so weightSum can stay below the
      // ratio while members are still missing; with uniform weights over 4 members, 2 results give
      // 0.5 and end requests.
      weightSum = weightSum + detectionWeights.get(config);
      sumAvgWeights = sumAvgWeights + averagingWeights.get(config);

      // put the weighted predicted result in the result map
      weightedResults.put(config, averagingWeights.get(config) * result.doubleValue());
    }

    // normalize averaging result
    Double scaleFactor = sumAvgWeights > 0 ? 1 / sumAvgWeights : 0d;

    for (Map.Entry<Configuration, Double> entry : weightedResults.entrySet()) {
      Configuration config = entry.getKey();

      weightedResults.put(config, weightedResults.get(config) * scaleFactor);
    }

    return new Pair<Double, Map<Configuration, Double>>(weightSum, weightedResults);
  }

  /**
   * Sums up the weighted votes.
   */
  protected Double aggregateVotes(Map<Configuration, Double> weightedVotes) {
    // An empty map yields 0.
    Double result = 0d;

    for (Map.Entry<Configuration, Double> entry : weightedVotes.entrySet()) {
      result = result + entry.getValue();
    }

    return result;
  }

  public List<Configuration> getEnsemble() {
    return ensemble;
  }

  protected Map<Configuration, Double> getAvgWeights() {
    return avgWeights;
  }

  protected Map<Configuration, Double> getDetWeights() {
    return detWeights;
  }

  /********** Helpers ***********/

  public static Map<Configuration, Double> createUniformNormalizedVector(List<Configuration> ensemble) {

    int n = ensemble.size();
    Map<Configuration, Double> result = new HashMap<Configuration, Double>();

    // Each weight is 1/n, e.g. 0.25 for 4 members; an empty ensemble gives an empty map, which the
    // constructor then rejects.
    double weight = 1 / (double) n;
    for (Configuration config : ensemble) {
      result.put(config, weight);
    }

    return result;
  }
}
