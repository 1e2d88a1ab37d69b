package guise.problemsolver.analysis.singlerun.steppredictor;

/**
 * state for predicting a constant (i. e., predetermined) number of required
 * simulation runs.
 **/
public class ConstantRequiredStepPredictorState
    implements IRequiredStepPredictorState {

  /** serial version uid. **/
  private static final long serialVersionUID = 3354052963465426332L;

  /** the predicted number of required simulations runs; constant. **/
  private int predictedCount;

  /** number of executed simulation runs so far. **/
  private int executedCount = 0;

  /**
   * basic constructor of the problem solver state.
   *
   * @param aPredictedCount
   *          the predicted constant number of simulations runs
   **/
  public ConstantRequiredStepPredictorState(final int aPredictedCount) {
    this.predictedCount = aPredictedCount;
  }

  /**
   * getter method for the internally stored predicted count.
   *
   * @return Integer predicted number of required simulations runs
   **/
  protected int getPredictedCount() {
    return this.predictedCount;
  }

  /**
   * reset the internal executed count variable, such that it's set back to
   * zero.
   **/
  public void resetExecutedCount() {
    this.executedCount = 0;
  }

  /**
   * increment the number of executed simulation runs record internally.
   **/
  public void incExecutedCount() {
    this.executedCount++;
  }

  @Override
  public Boolean getCurrentResult() {
    // True while executedCount is at most predictedCount: with a prediction of 3, the counts 0 to
    // 3 give true and the fourth increment gives false.
    return (this.executedCount <= this.predictedCount);
  }

  @Override
  public Boolean getNextRequest() {
    // Never requests anything further, since the count is fixed from construction.
    return false;
  }

}
