package org.dormelix.core.processor.plugintype;

import org.dormelix.core.factories.AbstractFilteringFactory;

/**
 * Plug-in type of the processor factories.
 */
public class AbstractProcessorFactory extends AbstractFilteringFactory<ProcessorFactory> {

  /**
   * Its processor factories are listed under this class's name in META-INF/services.
   */
  private static final long serialVersionUID = -2251546931617120254L;
}
