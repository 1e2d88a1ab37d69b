package simulator.mlrules.population.revised.species.handler.gridextractor;

import org.dormelix.core.util.collection.gridfile.IGridDimensionExtractor;

import simulator.mlrules.population.revised.species.AbstractMLRulesPopulationSpecies;

/**
 * Maps species to points of a grid file, and reactant queries (parameters "contextId",
 * "reactant" and "environment") to the coordinates they fix.
 */
public interface ISpeciesDimensionExtractor extends
    IGridDimensionExtractor<AbstractMLRulesPopulationSpecies> {
}
