/*
 * Names the plug-in type of HighlightingFactory by fixing AbstractFilteringFactory's type
 * parameter, and adds no behaviour.
 */
package org.dormelix.gui.syntaxeditor.highlighting.plugintype;

import org.dormelix.core.factories.AbstractFilteringFactory;

/**
 * Plug-in type of the highlighters.
 */
public class AbstractHighlightingFactory extends AbstractFilteringFactory<HighlightingFactory> {

  private static final long serialVersionUID = 3590470786813418117L;
}
