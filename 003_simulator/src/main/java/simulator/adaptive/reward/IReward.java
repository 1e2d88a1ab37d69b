package simulator.adaptive.reward;

/**
 * Rates the cost of a batch of simulation steps: the higher the reward, the better the choice.
 */
public interface IReward {

  /**
   * @param nanos
   *          wall-clock time the batch took, in nanoseconds
   * @param steps
   *          number of steps in the batch
   * @return the reward of the batch
   */
  double getReward(long nanos, long steps);
}
