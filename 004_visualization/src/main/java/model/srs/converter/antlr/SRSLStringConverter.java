package model.srs.converter.antlr;

import model.srs.ISRSModel;
import model.srs.SymbolicSRSModel;
import model.srs.reader.antlr.SRSLDocument;
import model.srs.reader.antlr.SRSModelReader;
import model.srs.writer.antlr.SRSModelWriter;

import org.dormelix.core.model.symbolic.ISymbolicModel;
import org.dormelix.core.model.symbolic.convert.IConverter;
import org.dormelix.core.model.symbolic.convert.IDocument;

public class SRSLStringConverter implements IConverter {

	@Override
	public ISymbolicModel<?> fromDocument(IDocument<?> doc) {
		String content = (String) doc.getContent();

		SymbolicSRSModel model = new SymbolicSRSModel();
		// We have to parse the string here
		model.setFromDataStructure(parseString(content));

		return model;
	}

	@Override
	public IDocument<?> toDocument(ISymbolicModel<?> model) {
		ISRSModel datastructure = (ISRSModel)((SymbolicSRSModel)model).getAsDataStructure();
		String s = parseModel(datastructure);
		
		// A null result from the writer is replaced by an empty string, so the SRSLDocument built
		// below always receives a non-null string.
		if (s == null) {
			s = "";
		}
		return new SRSLDocument(s);
	}

	/**
	 * Parse an SRSL string into a model.
	 * 
	 * @param s
	 * @return
	 */
	private ISRSModel parseString(String s) {
		return SRSModelReader.parseString(s, null, null);
	}

	private String parseModel(ISRSModel model) {
		return SRSModelWriter.getModelString(model);
	}

}
