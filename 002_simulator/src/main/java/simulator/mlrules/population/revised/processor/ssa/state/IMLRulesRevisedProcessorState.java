package simulator.mlrules.population.revised.processor.ssa.state;

import org.dormelix.core.math.random.distributions.ExponentialDistribution;
import org.dormelix.core.math.random.generators.IRandom;
import org.dormelix.core.model.IModel;

/**
 * The interface for an {@link MLRulesRevisedProcessor} state need to get and set the random number distribution, the
 * number of simulation steps and the current model.
 */
public interface IMLRulesRevisedProcessorState {

  /**
   * get steps.
   */
  long getSteps();

  /**
   * set steps.
   */
  void setSteps(long steps);

  /**
   * Get the current model.
   */
  IModel getModel();

  /**
   * Set the current model.
   */
  void setModel(IModel model);

  /**
   * Set the random number generator used by the processor.
   */
  void setRandom(IRandom gen);

  /**
   * Get the random number generator.
   */
  IRandom getRandom();

  /**
   * Stores the exponential distribution together with the random generator in this state.
   */
  void setDistribution(ExponentialDistribution distributin);

  /**
   * Returns the exponential distribution set through setDistribution.
   */
  ExponentialDistribution getDistribution();

}
