package model.pi.reader.parameters;

import java.util.LinkedHashMap;
import java.util.Map;

import model.pi.reader.parser.PiLexer;
import model.pi.reader.parser.PiParameterParser;

import org.antlr.runtime.ANTLRStringStream;
import org.antlr.runtime.CommonTokenStream;
import org.antlr.runtime.RecognitionException;
import org.dormelix.core.base.Entity;

/**
 * Converts the model text into a map from process name to its parameters; the inner map is a
 * LinkedHashMap.
 */
public class ParameterFilter {
	
	/**
	 * Parses the text representation and returns the parameters per process. 
	 * @param text String Content
	 * @return Map<String,LinkedHashMap<String, String>> the parameters, or null if parsing failed
	 */
	public static Map<String,LinkedHashMap<String,String>> filterText(String text) {
		PiParameterParser parser;
		CommonTokenStream tokens = new CommonTokenStream();

		ANTLRStringStream stream = new ANTLRStringStream(text);

		tokens.setTokenSource(new PiLexer(stream));
		parser = new PiParameterParser(tokens);

		Map<String,LinkedHashMap<String,String>> myMap = null;
		
		try {
			// system is the parser's entry rule. On a RecognitionException the error is reported
			// and null is returned, so callers must handle null.
			myMap = parser.system();
		} catch (RecognitionException e) {
			Entity.report(e);
		}

		return myMap;
	}

}
