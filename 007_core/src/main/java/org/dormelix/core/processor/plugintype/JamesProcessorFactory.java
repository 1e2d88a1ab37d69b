package org.dormelix.core.processor.plugintype;

/**
 * Former name of {@link ProcessorFactory}, kept for the factories that still extend it.
 */
public abstract class JamesProcessorFactory extends ProcessorFactory {

  /**
   * Adds nothing, so it rates and creates exactly like ProcessorFactory.
   */
  private static final long serialVersionUID = -8102933614627541215L;
}
