/*
 * Builds a MLRulesPopulationSpecies from a parameter block, taking each constructor argument from
 * the sub block named after it.
 */
package simulator.mlrules.population.revised.species;

import org.dormelix.core.parameters.ParameterBlock;
import org.dormelix.model.mlrules.Species;

import simulator.mlrules.population.revised.species.plugintype.SpeciesFactory;

/**
 * Creates {@link MLRulesPopulationSpecies}.
 */
public class SimpleSpeciesFactory extends SpeciesFactory {

  private static final long serialVersionUID = -3306011478052232212L;

  @Override
  public AbstractMLRulesPopulationSpecies create(ParameterBlock params) {
    // Missing attributes become an empty array. The amount is required: a null Long throws
    // NullPointerException when it is unboxed for the long constructor parameter.
    Object[] attributes = params.getSubBlockValue("attributes");
    Long amount = params.getSubBlockValue("amount");
    return new MLRulesPopulationSpecies((Species) params.getSubBlockValue("component"), amount,
        attributes == null ? new Object[0] : attributes,
        (AbstractMLRulesPopulationSpecies) params.getSubBlockValue("context"),
        (SpeciesIDGenerator) params.getSubBlockValue("idGenerator"));
  }
}
