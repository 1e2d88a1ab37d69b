/*
 * Reads the CellCycle example with MLRulesModelReader and imports it into a DataRepository, then
 * checks the imported parameters, entities, rules and initial solution. The second test adds a
 * parameter, an entity, a rule and a for-loop init the way the editor panels build them. It
 * exports the repository to a temporary file, reads the file back, and expects the original model
 * plus exactly these additions. Finally an incomplete product makes the export return null and
 * write no file.
 */
package org.dormelix.gui.mlrules.editor.importExportFunctions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.dormelix.gui.mlrules.editor.datarepresentation.AttributeDefault;
import org.dormelix.gui.mlrules.editor.datarepresentation.DataRepository;
import org.dormelix.gui.mlrules.editor.datarepresentation.Entity;
import org.dormelix.gui.mlrules.editor.datarepresentation.InitForLoop;
import org.dormelix.gui.mlrules.editor.datarepresentation.Parameter;
import org.dormelix.gui.mlrules.editor.datarepresentation.ProductEntity;
import org.dormelix.gui.mlrules.editor.datarepresentation.QuantifiedEntity;
import org.dormelix.gui.mlrules.editor.datarepresentation.ReagentEntity;
import org.dormelix.gui.mlrules.editor.datarepresentation.Rule;
import org.dormelix.model.mlrules.SymbolicMLRulesModel;
import org.dormelix.model.mlrules.journal.reader.antlr.MLRulesModelReader;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImportExportSymbolicModelTest {

  /**
   * JUnit creates a fresh directory for each test and deletes it afterwards.
   */
  @org.junit.Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  private static SymbolicMLRulesModel example() throws Exception {
    // Read anew on each call from the class path, so each test works on its own model.
    return new MLRulesModelReader().read(ClassLoader
        .getSystemResource("examples/mlrules/CellCycle.mlrj").toURI());
  }

  @Test
  public void importOfTheExampleFillsTheRepository() throws Exception {
    DataRepository repo = new DataRepository();
    ImportSymbolicModelFunctions.importIntoRepository(example(), repo);

    assertEquals(6, repo.getParameterCount());
    // Parameters keep their file order; index 1 is kUptake with the value text "0.002".
    assertEquals("kUptake", repo.getParameterList().get(1).getName());
    assertEquals("0.002", repo.getParameterList().get(1).getValue());
    assertEquals("[Cell, N, Cyc]", repo.getEntityList().toString());
    Entity cell = repo.getEntityList().get(0);
    assertEquals("[phase]", cell.getAttributeList().toString());

    // N + Cell(p)[s?] -> Cell(p)[N + s?] @ kUptake
    assertEquals(7, repo.getRuleCount());
    Rule uptake = repo.getRuleList().get(0);
    ReagentEntity cellReagent = uptake.getReagents().get(1);
    // The reagent points to the same Entity object held in the entity list.
    assertSame(cell, cellReagent.getEntity());
    assertEquals("p", cellReagent.getValueForAttributeName("phase"));
    assertEquals("s", cellReagent.getRestSolution().getName());
    ProductEntity cellProduct = uptake.getProducts().get(0);
    assertEquals("N", cellProduct.getSubEntities().get(0).getEntity().getName());
    // Reagent and product share one rest-solution object, so renaming it affects both sides.
    assertSame(cellReagent.getRestSolution(),
        ((ProductEntity) cellProduct.getSubEntities().get(1)).getRestSolution());
    assertEquals("kUptake", uptake.getRate());

    // cells Cell("G1") + 300 N
    assertEquals(2, repo.getInitCount());
    QuantifiedEntity cells = (QuantifiedEntity) repo.getInitList().get(0);
    // Counts stay expression text, here the parameter name "cells".
    assertEquals("cells", cells.getCount());
    // A string attribute value keeps its quotes.
    assertEquals("\"G1\"", cells.getValueForAttributeName("phase"));
    assertEquals("300", ((QuantifiedEntity) repo.getInitList().get(1)).getCount());
  }

  @Test
  public void exportOfAnEditedRepositoryReadsBackToTheSameModel() throws Exception {
    SymbolicMLRulesModel original = example();
    DataRepository repo = new DataRepository();
    ImportSymbolicModelFunctions.importIntoRepository(original, repo);
    Entity cell = repo.getEntityList().get(0);

    Parameter k = new Parameter();
    k.setName("kP");
    // The value is expression text; it reads back as "(2 * kDiv)".
    k.setValue("2 * kDiv");
    repo.addParameter(k);
    Entity p = new Entity("new Entity3");
    AttributeDefault x = new AttributeDefault("x", "7");
    p.addAttribute(x);
    repo.addEntity(p);
    // Cell(p)[s?] -> Cell(p)[P(7) + s?] @ kP, built as the panels do
    Rule rule = new Rule();
    // Created without an entity and added to the rule first, as the panels do, then filled in.
    ReagentEntity reagent = new ReagentEntity(null);
    rule.addReagentLeft(reagent);
    reagent.setEntity(cell);
    reagent.setValueForAttribute(cell.getAttributeList().get(0), "p");
    // Regenerates the rule's rest solutions after the reagent changed, so get(0) below finds one;
    // it is exported as s1.
    rule.fireRestSolutionsChanged();
    ProductEntity product = new ProductEntity(cell);
    product.setValueForAttribute(cell.getAttributeList().get(0), "p");
    ProductEntity newP = new ProductEntity(p);
    // A product without an entity that only carries the rest solution into the new cell.
    ProductEntity rest = new ProductEntity(null);
    rest.setRestSolution(rule.getGeneratedRestSolutions().get(0));
    product.addSubEntity(newP);
    product.addSubEntity(rest);
    rule.addProductRight(product);
    rule.setRate("kP");
    repo.addRule(rule);
    // for i from 1 while (i <= 2*cells/3) step i+1: i P(i*10)
    InitForLoop loop = new InitForLoop("name", "i:1", "(i <= 2*cells/3)", "i+1");
    QuantifiedEntity looped = new QuantifiedEntity(p);
    // The count is the loop variable i; a count of 1 is printed without a number at 1018.
    looped.setCount("i");
    looped.setValueForAttribute(x, "i*10");
    loop.addContent(looped);
    repo.addInit(loop);

    ExportSymbolicModelFunctions export = new ExportSymbolicModelFunctions(repo);
    File file = new File(tmp.getRoot(), "edited.mlrj");
    export.setFile(file);
    // The repository must be exported into a model before writeModelIntoFile can write it.
    export.exportCompleteDataRepositoryIntoModel();
    export.writeModelIntoFile();
    SymbolicMLRulesModel read = new MLRulesModelReader().read(file.toURI());

    // Parameter order must survive, with the new kP appended last.
    List<String> parameters = new ArrayList<>(original.getParameters().keySet());
    parameters.add("kP");
    assertEquals(parameters, new ArrayList<>(read.getParameters().keySet()));
    assertEquals("(2 * kDiv)", read.getParameters().get("kP").toString());
    assertEquals("[Cell, N, Cyc, new_Entity3]", read.getSpecies().keySet().toString());
    List<String> rules = new ArrayList<>();
    for (org.dormelix.model.mlrules.Rule r : original.getRules()) {
      rules.add(r.toString());
    }
    rules.add("Cell(p)[s1?] -> Cell(p)[new_Entity3(7) + s1?] @ kP;");
    assertEquals(rules.toString(), read.getRules().toString());
    // The original initial solution must come first, unchanged.
    assertEquals(original.getInitialSolution() + "",
        read.getInitialSolution().subList(0, 2).toString());
    assertEquals("[new_Entity3((1 * 10)), 2 new_Entity3((2 * 10))]",
        read.getInitialSolution().subList(2, 4).toString());

    // a product without a chosen entity is no model: nothing is written
    rule.addProductRight(new ProductEntity(null));
    // The earlier file is deleted so that its absence at 1026 shows the second write produced
    // nothing.
    assertTrue(file.delete());
    // An incomplete product makes the export return null instead of a model.
    assertNull(export.exportCompleteDataRepositoryIntoModel());
    export.writeModelIntoFile();
    assertTrue(!file.exists());
  }
}
