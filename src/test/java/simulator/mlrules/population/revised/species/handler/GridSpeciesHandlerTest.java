/*
 * Checks that the grid species handler finds the same matching species as the simple map-based
 * handler once the model has evolved. A processor built with the grid handler, small buckets and
 * its steps option runs 40 steps, then a simple handler is filled from the resulting species tree.
 * For every species in the tree as context and every reactant or sub-reactant of the rules that is
 * not a rest solution, both handlers must return lists of the same size, and the grid's must
 * contain all of the map's.
 */
package simulator.mlrules.population.revised.species.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.dormelix.SimSystem;
import org.dormelix.core.parameters.ParameterBlock;
import org.dormelix.core.processor.plugintype.AbstractProcessorFactory;
import org.dormelix.core.processor.plugintype.ProcessorFactory;
import org.dormelix.model.mlrules.MLRulesModel;
import org.dormelix.model.mlrules.Reactant;
import org.dormelix.model.mlrules.Rule;
import org.dormelix.model.mlrules.journal.reader.antlr.MLRulesModelReader;
import org.junit.Test;

import simulator.mlrules.population.revised.processor.ssa.MLRulesRevisedPopulationProcessor;
import simulator.mlrules.population.revised.processor.ssa.MLRulesRevisedPopulationProcessorFactory;
import simulator.mlrules.population.revised.species.AbstractMLRulesPopulationSpecies;

public class GridSpeciesHandlerTest {

  @Test
  public void theGridFindsWhatTheMapFinds() {
    MLRulesModel model = new MLRulesModel(new MLRulesModelReader().parse(
        "parameters { two = 2; } species { C(x, y); A(x); } initial { 3 A(1) + 2 A(2)"
            + " + C(0, \"a\")[4 A(1) + A(2) + C(1, \"b\")[2 A(2)]] + 2 C(1, \"a\")[3 A(1)]; }"
            + " rules { A(1) -> A(2) @ 0.5; A(two) -> A(1) @ 0.2; C(x, \"a\")[s?] -> C(x + 1,"
            + " \"a\")[s?] @ 0.3; C(1, y)[A(1) + s?] -> C(1, y)[s?] + A(1) @ 1; }", "grid"),
        null);
    // The grid handler has its own block, with maxBucketSize 2 and steps 5 read by its factory.
    ParameterBlock params =
        new ParameterBlock(MLRulesRevisedPopulationProcessorFactory.class.getName());
    params.addSubBl("speciesHandler", new ParameterBlock(GridSpeciesHandlerFactory.class
        .getName()).addSubBl("maxBucketSize", 2).addSubBl("steps", 5));
    params.addSubBl(ProcessorFactory.MODEL, model);
    MLRulesRevisedPopulationProcessor p = (MLRulesRevisedPopulationProcessor) SimSystem
        .getRegistry().getFactory(AbstractProcessorFactory.class, params).create(params);
    // Ensures the registry honoured the speciesHandler option, otherwise the map would be compared
    // with a handler of its own kind.
    assertTrue(p.getSpeciesHandler() instanceof GridSpeciesHandler);
    for (int step = 0; step < 40; step++) {
      p.executeNextStep();
    }
    SimpleSpeciesHandler map = new SimpleSpeciesHandler();
    AbstractMLRulesPopulationSpecies root = p.getSpeciesHandler().getSpecies(-1L);
    // The map handler starts from the same root as the grid handler.
    map.addSpecies(root);
    List<Reactant> reactants = new ArrayList<>();
    // Sub-reactants are collected too, so patterns inside compartments, such as A(1) in C(1, y),
    // are checked.
    for (Rule rule : model.getRules()) {
      for (Reactant r : rule.getReactants()) {
        reactants.add(r);
        reactants.addAll(r.getSubReactants());
      }
    }
    int found = 0;
    // Every species the root returns here serves in turn as the context of a match.
    for (AbstractMLRulesPopulationSpecies context : root.getThisAndSubSpecies(null)) {
      for (Reactant r : reactants) {
        if (!r.isRestSolution()) {
          // Each call gets a new empty map, so nothing carries over between lookups.
          List<AbstractMLRulesPopulationSpecies> expected = map.getMatchingSpecies(r, context,
              new HashMap<Long, Long>(), model.getEnvironment());
          assertEquals(expected.size(), p.getSpeciesHandler().getMatchingSpecies(r, context,
              new HashMap<Long, Long>(), model.getEnvironment()).size());
          assertTrue(p.getSpeciesHandler().getMatchingSpecies(r, context,
              new HashMap<Long, Long>(), model.getEnvironment()).containsAll(expected));
          found += expected.size();
        }
      }
    }
    // More than 5 expected matches in total keep the comparison from passing on empty lists alone.
    assertTrue(found > 5);
  }
}
