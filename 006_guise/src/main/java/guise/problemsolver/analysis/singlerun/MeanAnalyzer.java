package guise.problemsolver.analysis.singlerun;

import java.util.List;

import org.dormelix.core.problemsolver.IProblemSolver;
import org.dormelix.core.problemsolver.IProblemSolverState;
import org.dormelix.core.problemsolver.InvalidProblemSolverStateException;

/**
 * The mean of all numbers given to it; it asks for more until it has seen the required count.
 * Used as single-run analyzer (the numbers a run yields) and as solver of sample problems.
 */
public class MeanAnalyzer implements IProblemSolver<MeanAnalyzer.State, List<? extends Number>> {

  private static final long serialVersionUID = -8207063214316478035L;

  private final int requiredCount;

  public MeanAnalyzer(int requiredCount) {
    this.requiredCount = requiredCount;
  }

  @Override
  public State init() {
    return new State(requiredCount);
  }

  @Override
  public State solve(IProblemSolverState<?, ?> state, List<? extends Number> input) {
    if (!(state instanceof State)) {
      throw new InvalidProblemSolverStateException(getClass() + " can't use " + state);
    }
    State s = (State) state;
    // Empty input leaves count and mean unchanged, and the mean is 0 until the first number.
    for (Number n : input) {
      s.count++;
      // Running mean. Each number moves it by its distance over the new count, so 2, 4, 9 give
      // means 2, 3, 5.
      s.mean += (n.doubleValue() - s.mean) / s.count;
    }
    return s;
  }

  /** Count and mean of the numbers seen; requests (true) more while the count is too small. */
  public static class State implements IProblemSolverState<Double, Boolean> {

    private static final long serialVersionUID = 6286811936946287283L;

    private final int requiredCount;

    private int count;

    private double mean;

    State(int requiredCount) {
      this.requiredCount = requiredCount;
    }

    @Override
    public Double getCurrentResult() {
      return mean;
    }

    @Override
    public Boolean getNextRequest() {
      // With requiredCount 0 or less it never asks for more.
      return count < requiredCount;
    }
  }
}
