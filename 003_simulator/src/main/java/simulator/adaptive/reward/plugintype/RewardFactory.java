package simulator.adaptive.reward.plugintype;

import org.dormelix.core.factories.Factory;
import org.dormelix.core.factories.IParameterFilterFactory;

import simulator.adaptive.reward.IReward;

/**
 * Factory to construct different reward functions for the adaptive optimization simulation algorithm. It is used to
 * filter the parameter for the reward function from the whole parameter block.
 * 
 */
public abstract class RewardFactory extends Factory<IReward> implements IParameterFilterFactory {

  /**
   * The serial version uid.
   */
  private static final long serialVersionUID = -826187478879696439L;

}
