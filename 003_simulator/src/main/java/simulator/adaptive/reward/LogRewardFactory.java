package simulator.adaptive.reward;

import org.dormelix.core.parameters.ParameterBlock;

import simulator.adaptive.reward.plugintype.RewardFactory;

/**
 * Creates the reward minus the logarithm (to the base {@link #BASE}, default e) of the wall-clock
 * nanoseconds per step, so faster batches earn more.
 */
public class LogRewardFactory extends RewardFactory {

  private static final long serialVersionUID = 5320165693498416212L;

  public static final String BASE = "base";

  @Override
  public IReward create(ParameterBlock parameters) {
    Object base = parameters == null ? null : parameters.getSubBlockValue(BASE);
    // The base is read through toString, so a number and a numeric string both work.
    double logBase = Math.log(base == null ? Math.E : Double.parseDouble(base.toString()));
    // Both operands are at least 1, which avoids dividing by 0 and taking the log of 0. Example:
    // 1000 ns over 10 steps with base 10 gives -log10(100) = -2.
    return (nanos, steps) -> -Math.log(Math.max(nanos, 1) / (double) Math.max(steps, 1)) / logBase;
  }
}
