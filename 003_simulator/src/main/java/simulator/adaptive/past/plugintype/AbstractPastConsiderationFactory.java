package simulator.adaptive.past.plugintype;

import org.dormelix.core.factories.AbstractFactory;

/**
 * Plug-in type of the past considerations.
 */
public class AbstractPastConsiderationFactory extends AbstractFactory<PastConsiderationFactory> {

  /**
   * Kept fixed so that serialized instances stay readable after compatible changes.
   */
  private static final long serialVersionUID = -5186512567296911768L;
}
