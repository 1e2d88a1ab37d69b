package org.dormelix.core.data.model.read.plugintype;

import org.dormelix.core.factories.AbstractFilteringFactory;

/**
 * Plug-in type of the model readers.
 */
public class AbstractModelReaderFactory extends AbstractFilteringFactory<ModelReaderFactory> {

  /**
   * Its plug-ins are ModelReaderFactory subclasses; see there how a reader is matched.
   */
  private static final long serialVersionUID = 4451879270212396003L;
}
