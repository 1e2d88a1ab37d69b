package org.dormelix.model.mlrules.journal.reader.antlr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.net.URI;
import java.util.HashMap;
import java.util.List;

import org.dormelix.SimSystem;
import org.dormelix.core.data.model.read.plugintype.AbstractModelReaderFactory;
import org.dormelix.core.data.model.read.plugintype.ModelReaderFactory;
import org.dormelix.core.model.InvalidModelException;
import org.dormelix.core.parameters.ParameterBlock;
import org.dormelix.model.mlrules.MLRulesModel;
import org.dormelix.model.mlrules.Product;
import org.dormelix.model.mlrules.Reactant;
import org.dormelix.model.mlrules.Rule;
import org.dormelix.model.mlrules.SymbolicMLRulesModel;
import org.junit.Test;

public class MLRulesModelReaderTest {

  /** The registry picks the reader by the URI; the example reads into the model it states. */
  @Test
  public void readsTheExampleThroughTheRegistry() throws Exception {
    URI uri = getClass().getResource("/examples/mlrules/CellCycle.mlrj").toURI();
    // Putting the URI in the block is what lets the registry choose the reader factory.
    ParameterBlock block = new ParameterBlock().addSubBl(ModelReaderFactory.URI, uri);
    ModelReaderFactory factory =
        SimSystem.getRegistry().getFactory(AbstractModelReaderFactory.class, block);
    MLRulesModel model = (MLRulesModel) factory.create(block).read(uri,
        new HashMap<String, Object>());

    assertEquals("CellCycle", model.getName());
    assertEquals(3.0, model.getEnvironment().getValue("cells"));
    SymbolicMLRulesModel symbolic = model.getSymbolicModel();
    // The expected string relies on the species map keeping the declaration order Cell, N, Cyc.
    assertEquals("[Cell, N, Cyc]", symbolic.getSpecies().keySet().toString());
    assertEquals("[phase]", symbolic.getSpecies().get("Cell").getAttributeNames().toString());
    assertEquals("[cells Cell(\"G1\"), 300 N]", model.getInitialSolution().toString());
    List<Rule> rules = model.getRules();
    assertEquals(7, rules.size());
    // N + Cell(p)[s?] -> Cell(p)[N + s?]: p is bound, s? is the cell's rest
    Rule uptake = rules.get(0);
    // Index 1 is the Cell reactant, because N is reactant 0.
    Reactant cell = uptake.getReactants().get(1);
    assertEquals("p", cell.getVariables().get("phase"));
    Reactant rest = cell.getSubReactants().get(0);
    assertTrue(rest.isRestSolution());
    Product newCell = uptake.getProduct(0);
    // assertSame requires the product to hold the reactant object itself; index 1 because N is
    // sub-product 0.
    assertSame(rest, newCell.getSubProducts().get(1).getReactant());
    assertEquals("N + Cell(p)[s?] -> Cell(p)[N + s?] @ kUptake;", uptake.toString());
    assertEquals("Cell(\"G1\")[Cyc + s?] -> Cell(\"S\")[s?] @ kPhase;", rules.get(3).toString());
    // the text it gives reads back into the same rules
    StringBuilder text = new StringBuilder("species { Cell(phase); N; Cyc; } parameters {"
        + " kUptake = 1; kSynth = 1; kDeg = 1; kPhase = 1; kDiv = 1; } rules {");
    for (Rule r : rules) {
      text.append(' ').append(r);
    }
    // The second argument of parse is the source name, which, as the second test shows, prefixes
    // error messages.
    assertEquals(rules.toString(),
        new MLRulesModelReader().parse(text + " }", "x").getRules().toString());
  }

  @Test
  public void rejectsMalformedModelsNamingTheLine() {
    String[] malformed = {
        "species { A; }\nrules { A -> B @ 1; }", // unknown species
        "species { A; }\nrules { A -> A @ k; }", // unknown parameter
        "species { A; }\nrules { A -> A 1; }", // no rate
        "species { A; }\nrules { s? -> A @ 1; }", // a rest solution outside brackets
        "species { A(x); }\ninitial { A(1, 2); }"}; // too many attribute values
    for (String text : malformed) {
      try {
        new MLRulesModelReader().parse(text, "bad");
        fail("accepted " + text);
      } catch (InvalidModelException e) {
        assertTrue(e.getMessage(), e.getMessage().startsWith("bad line 2: "));
      }
    }
  }
}
