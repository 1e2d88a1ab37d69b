/*
 * A concrete species node that passes everything to the abstract base and supplies the factory
 * method the base uses to make new nodes of this same kind.
 */
package simulator.mlrules.population.revised.species;

import org.dormelix.model.mlrules.Species;

/**
 * The species node that {@link SimpleSpeciesFactory} creates.
 */
public class MLRulesPopulationSpecies extends AbstractMLRulesPopulationSpecies {

  private static final long serialVersionUID = 4541409712960707163L;

  public MLRulesPopulationSpecies(Species component, long amount, Object[] attributes,
      AbstractMLRulesPopulationSpecies context, SpeciesIDGenerator idGenerator) {
    super(component, amount, attributes, context, idGenerator);
  }

  @Override
  protected AbstractMLRulesPopulationSpecies newInstance() {
    // The new node gets this node's context and ID generator, so it hangs in the same tree and
    // draws from the same shared generator.
    return new MLRulesPopulationSpecies(getComponent(), getAmount(), getAttributes(),
        getContext(), getIDGenerator());
  }
}
