package guise.problemsolver.analysis.singlerun.steppredictor;

import org.dormelix.core.problemsolver.IProblemSolverState;
import org.dormelix.core.problemsolver.InvalidProblemSolverStateException;

/**
 * constant, i. e. predetermined step predictor which always predicts a
 * predetermined, hard-coded (i. e., constant) number of required simulation
 * runs to achieve a certain goal.
 **/
public class ConstantStepPredictor implements
    IRequiredStepPredictor<ConstantRequiredStepPredictorState, Object> {

  /**
   * serial version uid.
   **/
  private static final long serialVersionUID = 5230371809245254449L;

  /**
   * internal problem solver state object.
   **/
  private ConstantRequiredStepPredictorState constState;

  /**
   * constructor which sets the initial value.
   * 
   * @param predictedCount
   *          predicted constant number of required simulation steps
   */
  public ConstantStepPredictor(int predictedCount) {
    this.constState = new ConstantRequiredStepPredictorState(predictedCount);
  }

  @Override
  public ConstantRequiredStepPredictorState init() {
    // Returns a fresh state with the same prediction and an executed count of zero. The state held
    // by this predictor is left untouched.
    return new ConstantRequiredStepPredictorState(constState.getPredictedCount());
  }

  @Override
  public ConstantRequiredStepPredictorState solve(
      final IProblemSolverState<?, ?> state, final Object input) {
    // Only states of the constant kind are accepted. Any other state type raises
    // InvalidProblemSolverStateException.
    if (state instanceof ConstantRequiredStepPredictorState) {
      this.constState = (ConstantRequiredStepPredictorState) state;
    } else {
      throw new InvalidProblemSolverStateException(this.getClass()
          + " can't use a " + state.getClass() + " as internal state!");
    }
    // increment internal number of executed runs
    this.constState.incExecutedCount();

    return this.constState;
  }
}
