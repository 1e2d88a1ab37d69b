/*
 * Converts SRSL text to a symbolic spatial model and back through the converter the registry picks
 * for SRSLDocument, and checks that the registry finds the SRS highlighter for the resulting
 * model. A second case has a state line naming a species that was never declared refused.
 */
package model.srs.converter.antlr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import model.srs.SRSModel;
import model.srs.SymbolicSRSModel;
import model.srs.highlighter.antlr.SRSHighlighter;
import model.srs.reader.antlr.SRSLDocument;

import org.dormelix.SimSystem;
import org.dormelix.core.model.symbolic.ISymbolicModel;
import org.dormelix.core.model.symbolic.convert.IConverter;
import org.dormelix.core.model.symbolic.convert.plugintype.AbstractConverterFactory;
import org.dormelix.core.model.symbolic.convert.plugintype.ConverterFactory;
import org.dormelix.core.parameters.ParameterBlock;
import org.dormelix.gui.syntaxeditor.highlighting.IHighlighter;
import org.dormelix.gui.syntaxeditor.highlighting.plugintype.AbstractHighlightingFactory;
import org.dormelix.gui.syntaxeditor.highlighting.plugintype.HighlightingFactory;
import org.junit.Test;

public class SRSLStringConverterTest {

  /**
   * A 2 by 1 by 1 grid with species A and B, two reactions, the volume of subvolume (0,0,0) set to
   * 0.5, and an initial state A=3, B=4 in subvolume (1,0,0); the second reaction has no rate.
   */
  private static final String TEXT = "name m\ngrid 2 1 1\nspecies A 1.0\nspecies B 0.5\n"
      + "reaction r1:=2A->1B:0.25\nreaction r2:=1B->0B\nvolume 0 0 0 0.5\nstate 1 0 0 A=3 B=4\n";

  @Test
  public void textToModelAndBack() {
    ParameterBlock block = new ParameterBlock().addSubBl("TYPE", SRSLDocument.class);
    ConverterFactory f = SimSystem.getRegistry().getFactory(AbstractConverterFactory.class, block);
    IConverter converter = f.create(block);
    // A leading comment line is added; the round trip below drops it, since the text written back
    // must equal TEXT exactly.
    ISymbolicModel<?> symbolic = converter.fromDocument(new SRSLDocument("# comment\n" + TEXT));
    SRSModel model = (SRSModel) ((SymbolicSRSModel) symbolic).getAsDataStructure();
    // Index 1 of the state is B, the second species declared, so subvolume (1,0,0) holds 4.
    assertEquals(4, model.getSubvolume(1, 0, 0).getState().get(1));
    // The volume line sets the available volume of subvolume (0,0,0) to 0.5.
    assertEquals(0.5, model.getSubvolume(0, 0, 0).getAvailableVolume(), 0);
    assertEquals(TEXT, converter.toDocument(symbolic).getContent());

    // The highlighter factory is chosen from the symbolic model given as input, and the
    // highlighter is created with null parameters.
    HighlightingFactory h = SimSystem.getRegistry().getFactory(
        AbstractHighlightingFactory.class, new ParameterBlock().addSubBl(HighlightingFactory.INPUT,
            symbolic));
    IHighlighter highlighter = h.create(null);
    assertTrue(highlighter instanceof SRSHighlighter);
    assertEquals(SRSLDocument.class, highlighter.getDocumentClass());
  }

  @Test(expected = IllegalArgumentException.class)
  public void unknownSpeciesIsRefused() {
    // C is not declared in TEXT, so the state line naming it must be refused.
    new SRSLStringConverter().fromDocument(new SRSLDocument(TEXT + "state 0 0 0 C=1\n"));
  }
}
