package simulator.mlrules.population.revised.species.handler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.dormelix.core.math.parsetree.variables.IEnvironment;
import org.dormelix.core.parameters.ParameterBlock;
import org.dormelix.core.util.collection.gridfile.GridFile;
import org.dormelix.core.util.misc.Pair;
import org.dormelix.model.mlrules.Reactant;

import simulator.mlrules.population.revised.reaction.effects.IReactionEffects;
import simulator.mlrules.population.revised.species.AbstractMLRulesPopulationSpecies;
import simulator.mlrules.population.revised.species.handler.gridextractor.ISpeciesDimensionExtractor;

/**
 * The Class GridSpeciesHandler stores all species in a grid file.
 */
public class GridSpeciesHandler extends MapSpeciesHandler {

  /**
   * The serialversionUID
   */
  private static final long serialVersionUID = -8817021294615660678L;

  /**
   * The max bucket size.
   */
  private int maxBucketSize;

  /**
   * Current steps.
   */
  private int currentSteps = 0;

  /**
   * Steps for recreating the grid in order to counter the growing scales.
   */
  private int steps;

  /**
   * Minimal bucket density.
   */
  private double minBucketDensity;

  /**
   * Maximal bucket density.
   */
  private double maxBucketDensity;

  /**
   * The dimension extractor.
   */
  private ISpeciesDimensionExtractor extractor;

  /**
   * Each component key gets its own GridFile. The first species added decides the number of
   * dimensions, and every dimension starts with an empty scale list.
   */
  @Override
  protected Collection<AbstractMLRulesPopulationSpecies> createCollection(
      AbstractMLRulesPopulationSpecies species) {
    List<List<Double>> scales = new ArrayList<>();
    int dimensions = extractor.getNumberOfDimensions(species);
    for (int i = 0; i < dimensions; i++) {
      scales.add(new ArrayList<Double>());
    }
    return new GridFile<AbstractMLRulesPopulationSpecies>(extractor, scales, maxBucketSize,
        minBucketDensity, maxBucketDensity);
  }

  /**
   * Instantiates a new grid species handler.
   * 
   * @param maxBucketSize
   *          the max bucket size.
   * @param steps
   *          the steps for recreating the grid in order to counter the growing scales.
   * @param minBucketDensity
   *          the min bucket density
   * @param maxBucketDensity
   *          the max bucket density
   * @param dimensionExtractor
   *          the dimension extractor
   */
  public GridSpeciesHandler(int maxBucketSize, int steps, double minBucketDensity,
      double maxBucketDensity, ISpeciesDimensionExtractor dimensionExtractor) {
    this.steps = steps;
    this.maxBucketDensity = maxBucketDensity;
    this.maxBucketSize = maxBucketSize;
    this.minBucketDensity = minBucketDensity;
    this.extractor = dimensionExtractor;
  }

  @Override
  protected Collection<AbstractMLRulesPopulationSpecies> getSpecies(Reactant reactant,
      AbstractMLRulesPopulationSpecies context, Map<Long, Long> selectedSpecies,
      IEnvironment<String> env) {

    @SuppressWarnings("unchecked")
    GridFile<AbstractMLRulesPopulationSpecies> grid;
    // The strong-changed map is used only for a search without context and only when that map
    // exists. Otherwise the main map is looked up by component name.
    if (getStrongChangedSubSpeciesMap() != null && context == null) {
      grid = (GridFile<AbstractMLRulesPopulationSpecies>) getStrongChangedSubSpeciesMap().get(
          reactant.getComponent().getName());
    } else {

      grid =
          (GridFile<AbstractMLRulesPopulationSpecies>) getSpeciesMap().get(
              reactant.getComponent().getName());
    }

    // No grid means no species of this component is stored. A new list is returned so the caller
    // can always iterate it.
    if (grid == null) {
      return new ArrayList<>();
    }

    // The extractor reads contextId (only when a context is given), reactant and environment from
    // this block. It returns the coordinates and the dimension indices passed to partialMatch.
    ParameterBlock params = new ParameterBlock();
    if (context != null) {
      params.addSubBl("contextId", context.getId());
    }
    params.addSubBl("reactant", reactant).addSubBl("environment", env);

    Pair<double[], List<Integer>> pair = grid.getDimensionExtractor().getData(params);

    return grid.partialMatch(pair.getFirstValue(), pair.getSecondValue());
  }

  @Override
  public Collection<AbstractMLRulesPopulationSpecies> getSpecies() {
    Collection<AbstractMLRulesPopulationSpecies> allSpecies =
        new ArrayList<AbstractMLRulesPopulationSpecies>();

    for (Collection<AbstractMLRulesPopulationSpecies> subSet : getSpeciesMap().values()) {
      GridFile<AbstractMLRulesPopulationSpecies> grid =
          (GridFile<AbstractMLRulesPopulationSpecies>) subSet;

      // Every map value is cast to GridFile, so the maps must only hold collections made by
      // createCollection.
      allSpecies.addAll(grid.allElements());

    }

    return allSpecies;
  }

  /**
   * Copies a given species map and returns the new map.
   * 
   * @param speciesMap
   *          given species map.
   * @return the new copied species map.
   */
  protected Map<String, Collection<AbstractMLRulesPopulationSpecies>> copy(
      Map<String, Collection<AbstractMLRulesPopulationSpecies>> speciesMap) {
    // Every species is inserted into a fresh grid with empty scales, which drops scales grown over
    // time. Empty collections are left out of the new map.
    Map<String, Collection<AbstractMLRulesPopulationSpecies>> newMaps = new HashMap<>();

    for (Map.Entry<String, Collection<AbstractMLRulesPopulationSpecies>> entry : speciesMap.entrySet()) {
      Collection<AbstractMLRulesPopulationSpecies> newColl = null;
      if (entry.getValue().size() > 0) {
        for (AbstractMLRulesPopulationSpecies species : entry.getValue()) {
          if (newColl == null) {
            newColl = createCollection(species);
          }
          newColl.add(species);
        }
        newMaps.put(entry.getKey(), newColl);
      }
    }
    return newMaps;
  }

  @Override
  public void update(IReactionEffects effects) {
    super.update(effects);
    //Refresh grid file
    currentSteps++;
    // The counter passes steps only on the (steps + 1)-th update. With the default of 100, the
    // maps are rebuilt on every 101st update.
    if (currentSteps > steps) {
      currentSteps = 0;
      setSpeciesMap(copy(getSpeciesMap()));
      if (getStrongChangedSubSpeciesMap() != null) {
        setStrongChangedSubSpecies(copy(getStrongChangedSubSpeciesMap()));
      }
    }
  }
}
