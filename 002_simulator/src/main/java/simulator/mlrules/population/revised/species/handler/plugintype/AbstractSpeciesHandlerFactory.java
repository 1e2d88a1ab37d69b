/*
 * Abstract factory over species handler factories, through which a handler implementation is
 * selected.
 */
package simulator.mlrules.population.revised.species.handler.plugintype;

import org.dormelix.core.factories.AbstractFactory;

public class AbstractSpeciesHandlerFactory extends AbstractFactory<SpeciesHandlerFactory> {

  private static final long serialVersionUID = -8810426271016931520L;
}
