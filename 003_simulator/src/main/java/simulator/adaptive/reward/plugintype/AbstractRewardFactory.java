package simulator.adaptive.reward.plugintype;

import org.dormelix.core.factories.AbstractFilteringFactory;

/**
 * Abstract reward factory that produces a reward function for the adaptive simulator. This is used as plugin type.
 * 
 */
public class AbstractRewardFactory extends AbstractFilteringFactory<RewardFactory> {

  /**
   * The serial version uid.
   */
  private static final long serialVersionUID = 404065195999002960L;

}
