package simulator.mlrules.population.revised.species.plugintype;

import org.dormelix.core.factories.Factory;

import simulator.mlrules.population.revised.species.AbstractMLRulesPopulationSpecies;

/**
 * Creates a species from the parameters "component", "amount" (Long), "context" (species),
 * "attributes" (Object[]) and "idGenerator".
 */
public abstract class SpeciesFactory extends Factory<AbstractMLRulesPopulationSpecies> {

  private static final long serialVersionUID = -5006734384536700781L;
}
