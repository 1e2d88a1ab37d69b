package model.srs.highlighter.antlr;

import model.sr.antlr.highlighter.SRHighlighter;
import model.srs.reader.antlr.SRSLDocument;

import org.dormelix.core.model.symbolic.convert.IDocument;

/**
 * A simple syntax highlighting class for SRS model definitions. Based on
 * {@link SRHighlighter}
 */
public class SRSHighlighter extends SRHighlighter {

	@Override
	public String getName() {

		return "Highlighter for SRS models";
	}

	/**
	 * Binds this highlighter to SRSLDocument, the document type the SRSL converter produces.
	 */
	@Override
	public Class<? extends IDocument<?>> getDocumentClass() {

		return SRSLDocument.class;
	}

}
