/*
 * Base of every converter factory; each subclass supplies both the converter's creation and a
 * rating of how well given parameters suit it.
 */
package org.dormelix.core.model.symbolic.convert.plugintype;

import org.dormelix.core.factories.Factory;
import org.dormelix.core.factories.IParameterFilterFactory;
import org.dormelix.core.model.symbolic.convert.IConverter;
import org.dormelix.core.parameters.ParameterBlock;

/**
 * Creates converters; the parameters name the document class under "TYPE".
 */
public abstract class ConverterFactory extends Factory<IConverter> implements IParameterFilterFactory {

  private static final long serialVersionUID = -4203876402113986245L;

  @Override
  public abstract IConverter create(ParameterBlock parameters);

  /**
   * The registry sorts suitable factories best first and takes the first, so this rating decides
   * which converter is created.
   */
  @Override
  public abstract int supportsParameters(ParameterBlock parameters);
}
