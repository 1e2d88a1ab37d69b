package simulator.adaptive.past;

import org.dormelix.core.parameters.ParameterBlock;

import simulator.adaptive.past.plugintype.PastConsiderationFactory;

/**
 * Creates the past consideration that keeps the current state as it is.
 */
public class NoPastConsiderationFactory extends PastConsiderationFactory {

  private static final long serialVersionUID = 2389557734186151340L;

  @Override
  public IPastConsideration create(ParameterBlock parameters) {
    // The last action is ignored, so states with equal data are equal whichever action came
    // before.
    return (state, lastAction) -> state;
  }
}
