/*
 * Abstract factory over species factories, through which the kind of species node is selected.
 */
package simulator.mlrules.population.revised.species.plugintype;

import org.dormelix.core.factories.AbstractFactory;

public class AbstractSpeciesFactory extends AbstractFactory<SpeciesFactory> {

  private static final long serialVersionUID = 2700532405591541939L;
}
