package org.dormelix.gui.syntaxeditor.highlighting.plugintype;

import org.dormelix.core.factories.Factory;
import org.dormelix.core.parameters.ParameterBlock;
import org.dormelix.gui.syntaxeditor.highlighting.IHighlighter;

/**
 * Creates highlighters; the registry picks the one whose {@link #supportsInput(Object)} accepts
 * the object (e.g. a symbolic model) given as {@link #INPUT}.
 */
public abstract class HighlightingFactory extends Factory<IHighlighter> {

  private static final long serialVersionUID = -1986430254478392315L;

  /** Sub-block holding the object to highlight. */
  public static final String INPUT = "input";

  @Override
  public abstract IHighlighter create(ParameterBlock parameters);

  public abstract boolean supportsInput(Object input);

  @Override
  public int supportsParameters(ParameterBlock parameters) {
    // A null block or a missing input rates 0, so supportsInput never receives null.
    Object input = parameters == null ? null : parameters.getSubBlockValue(INPUT);
    // The rating is only ever 0 or 1, so all accepting factories rate alike.
    return input != null && supportsInput(input) ? 1 : 0;
  }
}
