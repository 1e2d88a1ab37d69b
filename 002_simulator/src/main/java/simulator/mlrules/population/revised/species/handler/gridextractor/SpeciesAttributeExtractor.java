/*
 * Maps a species to a point, and a reactant query to a partial point in the same space, so a grid
 * file can narrow down the species a reactant may match. Both go through coordinate, which keeps
 * species values and query values comparable.
 */
package simulator.mlrules.population.revised.species.handler.gridextractor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.dormelix.core.math.parsetree.INode;
import org.dormelix.core.math.parsetree.ValueNode;
import org.dormelix.core.math.parsetree.variables.IEnvironment;
import org.dormelix.core.parameters.ParameterBlock;
import org.dormelix.core.util.misc.Pair;
import org.dormelix.model.mlrules.Reactant;

import simulator.mlrules.population.revised.species.AbstractMLRulesPopulationSpecies;

/**
 * Dimension 0 is the id of the species' context, dimension i + 1 its attribute i (a number as it
 * is, any other value by its hash code).
 */
public class SpeciesAttributeExtractor implements ISpeciesDimensionExtractor {

  private static final long serialVersionUID = -5092419335906926233L;

  @Override
  public int getNumberOfDimensions(AbstractMLRulesPopulationSpecies species) {
    // One dimension per attribute plus one for the context id, so species of different components
    // can have different dimension counts.
    return species.getComponent().getAttributeCount() + 1;
  }

  @Override
  public double[] getCoordinates(AbstractMLRulesPopulationSpecies species) {
    double[] point = new double[getNumberOfDimensions(species)];
    // The context id comes first, so a query can fix the solution without fixing any attribute.
    point[0] = species.getContext().getId();
    for (int i = 1; i < point.length; i++) {
      point[i] = coordinate(species.getAttribute(i - 1));
    }
    return point;
  }

  private static double coordinate(Object value) {
    // Example: 3 becomes 3.0, a string becomes its hash code and null becomes 0. Distinct values
    // may share a coordinate, so points found are candidates, not certain matches.
    return value instanceof Number ? ((Number) value).doubleValue()
        : value == null ? 0 : value.hashCode();
  }

  @SuppressWarnings("unchecked")
  @Override
  public Pair<double[], List<Integer>> getData(ParameterBlock query) {
    Reactant reactant = query.getSubBlockValue("reactant");
    IEnvironment<String> env = query.getSubBlockValue("environment");
    List<Double> coords = new ArrayList<>();
    List<Integer> dims = new ArrayList<>();
    Long contextId = query.getSubBlockValue("contextId");
    // Without a context id the query leaves dimension 0 free and covers species in any solution.
    if (contextId != null) {
      coords.add(contextId.doubleValue());
      dims.add(0);
    }
    for (Map.Entry<String, INode> e : reactant.getMatching().entrySet()) {
      // Example: an attribute at index 2 matched to an expression yielding 5 adds coordinate 5.0
      // on dimension 3.
      coords.add(coordinate(((ValueNode<Object>) e.getValue().calc(env)).getValue()));
      dims.add(reactant.getComponent().getAttributeIndex(e.getKey()) + 1);
    }
    // Coordinates and dimensions stay aligned, entry by entry.
    double[] c = new double[coords.size()];
    for (int i = 0; i < c.length; i++) {
      c[i] = coords.get(i);
    }
    return new Pair<>(c, dims);
  }
}
