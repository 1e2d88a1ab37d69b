/*
 * Mutable holder of one processor's run state: step count, current model, random generator and
 * exponential distribution. Each getter returns exactly the reference or value its setter last
 * stored, with no checks. Fields stay null, and steps stays zero, until set.
 */
package simulator.mlrules.population.revised.processor.ssa.state;

import org.dormelix.core.math.random.distributions.ExponentialDistribution;
import org.dormelix.core.math.random.generators.IRandom;
import org.dormelix.core.model.IModel;
import org.dormelix.core.processor.ProcessorState;

/**
 * The state class for the {@link MLRulesRevisedProcessor}.
 */
public class MLRulesRevisedProcessorState extends ProcessorState implements IMLRulesRevisedProcessorState {

  /**
   * The serial version UID.
   */
  private static final long serialVersionUID = 9154367753528662480L;

  /**
   * The random number generator.
   */
  private IRandom random;

  /**
   * The exponential distribution.
   */
  private ExponentialDistribution distribution;

  /**
   * The current simulation steps.
   */
  private long steps;

  /**
   * The current mlrules model.
   */
  private IModel model;

  /**
   * Steps is a plain long that nothing here increments, so whoever advances the simulation owns
   * the counting.
   */
  @Override
  public long getSteps() {
    return steps;
  }

  @Override
  public void setSteps(long steps) {
    this.steps = steps;
  }

  @Override
  public IModel getModel() {
    return model;
  }

  @Override
  public void setModel(IModel model) {
    this.model = model;
  }

  @Override
  public IRandom getRandom() {
    return random;
  }

  @Override
  public void setRandom(IRandom random) {
    this.random = random;
  }

  /**
   * The distribution is stored separately from the generator given to setRandom; nothing here ties
   * the two together.
   */
  @Override
  public ExponentialDistribution getDistribution() {
    return distribution;
  }

  @Override
  public void setDistribution(ExponentialDistribution distribution) {
    this.distribution = distribution;
  }
}
