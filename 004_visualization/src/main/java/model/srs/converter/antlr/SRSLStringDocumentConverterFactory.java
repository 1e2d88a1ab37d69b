/*
 * Plugin factory that hands out SRSLStringConverter instances and claims parameter blocks whose
 * TYPE entry is SRSLDocument or one of its subclasses.
 */
package model.srs.converter.antlr;

import model.srs.reader.antlr.SRSLDocument;

import org.dormelix.core.model.symbolic.convert.IConverter;
import org.dormelix.core.model.symbolic.convert.plugintype.ConverterFactory;
import org.dormelix.core.parameters.ParameterBlock;

public class SRSLStringDocumentConverterFactory extends ConverterFactory {

	/**
	 * The serial version UID.
	 */
	private static final long serialVersionUID = 5801552090589768280L;

	@Override
	public IConverter create(ParameterBlock parameters) {
		return new SRSLStringConverter();
	}

	@Override
	public int supportsParameters(ParameterBlock params) {
		// The TYPE sub-block must hold a Class object. The result is 1 for a match and 0
		// otherwise.
		if (SRSLDocument.class.isAssignableFrom((Class<?>) params
				.getSubBlockValue("TYPE"))) {
			return 1;
		}
		return 0;
	}

}
