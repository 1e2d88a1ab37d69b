package guise.problemsolver.analysis.multirun;

import java.util.List;

import org.apache.commons.math3.distribution.TDistribution;
import org.dormelix.core.problemsolver.IProblemSolver;
import org.dormelix.core.problemsolver.IProblemSolverState;
import org.dormelix.core.problemsolver.InvalidProblemSolverStateException;

/**
 * Multi-run analyzer: the mean of the replications' results, and how many more replications the
 * 95% confidence interval of the mean needs to be within the relative error of the mean (none
 * once it is, or once the maximum count is reached).
 */
public class ConfidenceIntervalAnalyzer implements
    IProblemSolver<ConfidenceIntervalAnalyzer.State, List<? extends Number>> {

  private static final long serialVersionUID = -2104790390402883165L;

  private final double relativeError;

  private final int maxReplications;

  public ConfidenceIntervalAnalyzer(double relativeError, int maxReplications) {
    this.relativeError = relativeError;
    this.maxReplications = maxReplications;
  }

  @Override
  public State init() {
    return new State(relativeError, maxReplications);
  }

  @Override
  public State solve(IProblemSolverState<?, ?> state, List<? extends Number> input) {
    if (!(state instanceof State)) {
      throw new InvalidProblemSolverStateException(getClass() + " can't use " + state);
    }
    State s = (State) state;
    for (Number n : input) {
      double x = n.doubleValue();
      // Welford update. The mean moves by delta/count, and m2 adds delta times the distance to the
      // new mean. For 2 then 4: mean 2, m2 0; then mean 3, m2 2, a sample variance of 2.
      s.count++;
      double delta = x - s.mean;
      s.mean += delta / s.count;
      s.m2 += delta * (x - s.mean);
    }
    return s;
  }

  /** Count, mean and sum of squared deviations (Welford) of the results seen. */
  public static class State implements IProblemSolverState<Double, Integer> {

    private static final long serialVersionUID = 3880386180545932941L;

    private final double relativeError;

    private final int maxReplications;

    private int count;

    private double mean;

    private double m2;

    State(double relativeError, int maxReplications) {
      this.relativeError = relativeError;
      this.maxReplications = maxReplications;
    }

    @Override
    public Double getCurrentResult() {
      return mean;
    }

    /** @return the additional replications needed, 0 if none */
    @Override
    public Integer getNextRequest() {
      // The cap is checked first, so nothing more is asked for once count reaches maxReplications.
      if (count >= maxReplications) {
        return 0;
      }
      // A sample variance needs at least two results.
      if (count < 2) {
        return 2 - count;
      }
      // Half width is t(0.975, n - 1) times the sample standard deviation over sqrt(n).
      double halfWidth = new TDistribution(count - 1).inverseCumulativeProbability(0.975)
          * Math.sqrt(m2 / (count - 1) / count);
      double target = relativeError * Math.abs(mean);
      if (halfWidth <= target) {
        return 0;
      }
      // The count needed grows with the squared ratio. For 10 runs with a half width twice the
      // target, that is 40, so 30 more. A mean of 0 gives target 0, so the request goes up to the
      // maximum.
      double needed = target > 0 ? Math.ceil(count * Math.pow(halfWidth / target, 2))
          : maxReplications;
      // At least 1, because the half width is still above the target here.
      return (int) Math.max(1, Math.min(needed, maxReplications) - count);
    }
  }
}
