package simulator.adaptive;

import java.util.Map;

import org.dormelix.core.factories.IContext;

/**
 * A part of a simulator that reports data describing the current simulation state, from which
 * the adaptive simulation chooses its next configuration.
 */
public interface IAdaptiveSource extends IContext {

  /** @return the reported values by key (name of the source, a dot and the value's name) */
  Map<String, Object> getAdaptiveData();
}
