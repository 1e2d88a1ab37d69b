package org.dormelix.gui.syntaxeditor.highlighting;

import org.dormelix.core.model.symbolic.convert.IDocument;

/**
 * Highlights the syntax of the text documents of one kind.
 */
public interface IHighlighter {

  /**
   * Each highlighter serves exactly one document class.
   */
  String getName();

  /** @return the kind of document this highlighter is for */
  Class<? extends IDocument<?>> getDocumentClass();
}
