package model.sr.antlr.highlighter;

import org.dormelix.core.model.symbolic.convert.IDocument;
import org.dormelix.gui.syntaxeditor.highlighting.IHighlighter;

/**
 * The highlighter of species/reaction model texts; subclasses name the document kind they take.
 * SR models have no document kind of their own, so any model document is taken.
 */
public class SRHighlighter implements IHighlighter {

  @Override
  public String getName() {
    return "Highlighter for SR models";
  }

  @SuppressWarnings("unchecked")
  @Override
  public Class<? extends IDocument<?>> getDocumentClass() {
    // IDocument.class is a raw Class, which cannot be cast to the wildcard type directly, hence
    // the step through Class<?>.
    return (Class<? extends IDocument<?>>) (Class<?>) IDocument.class;
  }
}
