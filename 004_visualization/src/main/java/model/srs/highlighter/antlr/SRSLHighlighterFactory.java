/*
 * Factory plugin that supplies SRSHighlighter instances to the syntax editor when the input is a
 * symbolic SRS model.
 */
package model.srs.highlighter.antlr;

import model.srs.SymbolicSRSModel;

import org.dormelix.core.parameters.ParameterBlock;
import org.dormelix.gui.syntaxeditor.highlighting.IHighlighter;
import org.dormelix.gui.syntaxeditor.highlighting.plugintype.HighlightingFactory;

/**
 * The highlighter factory for a SRL/SRSL highlighter.
 */
public class SRSLHighlighterFactory extends HighlightingFactory {

	/**
	 * The serial version UID.
	 */
	private static final long serialVersionUID = 1053711500779068632L;

	@Override
	public IHighlighter create(ParameterBlock input) {
		return new SRSHighlighter();
	}

	@Override
	public boolean supportsInput(Object input) {
		// Compares exact classes, so a subclass of SymbolicSRSModel is rejected. The input must
		// not be null, because getClass is called on it.
		if (SymbolicSRSModel.class.equals(input.getClass())) {
			return true;
		}
		return false;
	}

}
