/*
 * Base for the factories that build species handlers; each concrete factory decides which handler
 * indexes the species.
 */
package simulator.mlrules.population.revised.species.handler.plugintype;

import org.dormelix.core.factories.Factory;

import simulator.mlrules.population.revised.species.handler.ISpeciesHandler;

public abstract class SpeciesHandlerFactory extends Factory<ISpeciesHandler> {

  private static final long serialVersionUID = 4396622617452802093L;
}
