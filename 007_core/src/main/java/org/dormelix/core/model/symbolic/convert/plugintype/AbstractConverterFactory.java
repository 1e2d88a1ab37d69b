/*
 * Groups the converter factories as one plug-in type, whose listed factories the registry loads
 * and filters.
 */
package org.dormelix.core.model.symbolic.convert.plugintype;

import org.dormelix.core.factories.AbstractFilteringFactory;

/**
 * Plug-in type of the converters.
 */
public class AbstractConverterFactory extends AbstractFilteringFactory<ConverterFactory> {

  private static final long serialVersionUID = 6160343180937367502L;
}
