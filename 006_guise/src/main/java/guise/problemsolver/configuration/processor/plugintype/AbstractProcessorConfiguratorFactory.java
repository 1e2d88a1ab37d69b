package guise.problemsolver.configuration.processor.plugintype;

import org.dormelix.core.factories.AbstractFilteringFactory;

/**
 * A filtering factory creating {@link ProcessorConfiguratorFactory}s.
 *
 */
public class AbstractProcessorConfiguratorFactory
    extends AbstractFilteringFactory<ProcessorConfiguratorFactory> {

  /** The serial version UID. */
  private static final long serialVersionUID = -8423833610844584027L;

}
