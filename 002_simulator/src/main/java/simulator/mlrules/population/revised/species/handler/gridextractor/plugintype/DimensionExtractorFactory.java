/*
 * Plugin base type whose factories produce the extractors that decide how species are placed at
 * grid coordinates.
 */
package simulator.mlrules.population.revised.species.handler.gridextractor.plugintype;

import org.dormelix.core.factories.Factory;

import simulator.mlrules.population.revised.species.handler.gridextractor.ISpeciesDimensionExtractor;

public abstract class DimensionExtractorFactory extends Factory<ISpeciesDimensionExtractor> {

  private static final long serialVersionUID = -3101906294006227005L;
}
