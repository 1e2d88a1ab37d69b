package simulator.mlrules.population.revised.species.handler;

import java.util.logging.Level;

import org.dormelix.SimSystem;
import org.dormelix.core.parameters.ParameterBlock;
import org.dormelix.core.util.misc.Pair;

import simulator.adaptive.AdaptiveSimulationProcessor;
import simulator.mlrules.population.revised.species.handler.gridextractor.ISpeciesDimensionExtractor;
import simulator.mlrules.population.revised.species.handler.gridextractor.SpeciesAttributeExtractor;
import simulator.mlrules.population.revised.species.handler.gridextractor.plugintype.DimensionExtractorFactory;
import simulator.mlrules.population.revised.species.handler.plugintype.SpeciesHandlerFactory;

/**
 * Creates a GridSpeciesHandler from a parameter block. Each missing value falls back to a default:
 * bucket size 10, densities 0.1 to 0.9, and 100 steps between grid rebuilds.
 */
public class GridSpeciesHandlerFactory extends SpeciesHandlerFactory {

  /**
   * Enumeration constants for configuration parameter.
   */

  /**
   * The serialversionUID
   */
  private static final long serialVersionUID = -1456146383336563408L;

  /**
   * The max bucket size.
   */
  public static final String MAX_BUCKET_SIZE = "maxBucketSize";

  /**
   * Steps for recreating the grid in order to counter the growing scales.
   */
  public static final String STEPS = "steps";

  /**
   * Maximal bucket density.
   */
  public static final String MAX_BUCKET_DENSITY = "maxBucketDensity";

  /**
   * Minimal bucket density.
   */
  public static final String MIN_BUCKET_DENSITY = "minBucketDensity";

  /**
   * The dimension extractor.
   */
  public static final String DIMENSION_EXTRACTOR = "dimensionExtractor";

  /**
   * The default max. bucket size.
   */
  private static final int DEFAULT_MAX_BUCKET_SIZE = 10;

  /**
   * The default max. bucket density.
   */
  private static final double DEFAULT_MAX_BUCKET_DENSITY = 0.9;

  /**
   * The default min. bucket density.
   */
  private static final double DEFAULT_MIN_BUCKET_DENSITY = 0.1;

  /**
   * The default steps for recreating the grid in order to counter the growing scales.
   */
  private static final int DEFAULT_STEPS = 100;

  /**
   * Creates the dimension extractor.
   * 
   * @param parameters
   *          The parameters.
   * @return The created dimension extractor.
   */
  protected ISpeciesDimensionExtractor createDimensionExtractor(ParameterBlock parameters) {
    // The sub-block value names the extractor factory in the registry, and the sub-block itself is
    // passed to that factory as its parameters.
    String name = parameters.getSubBlockValue(DIMENSION_EXTRACTOR);
    ISpeciesDimensionExtractor dimExtractor = null;
    if (name != null) {
      DimensionExtractorFactory fac =
          (DimensionExtractorFactory) SimSystem.getRegistry().getFactory(name);
      // An unknown factory name is only reported at INFO level. The default extractor is used, so
      // creation does not fail here.
      if (fac == null) {
        String errorMessage = "Could not find the dimension extractor factory: " + name;
        SimSystem.report(Level.INFO, errorMessage);

      } else {
        dimExtractor =
            fac.create(((ParameterBlock) parameters.getSubBlock(DIMENSION_EXTRACTOR)));
      }
    }
    // With no name or a failed lookup, species are mapped to dimensions by
    // SpeciesAttributeExtractor.
    if (dimExtractor == null) {
      dimExtractor = new SpeciesAttributeExtractor();
    }
    return dimExtractor;
  }

  @Override
  public ISpeciesHandler create(ParameterBlock parameters) {
    // The casts need exact boxed types: Integer for bucket size and steps, Double for the
    // densities. A value of any other type throws ClassCastException.
    Integer maxBucketSize = (Integer) parameters.getSubBlockValue(MAX_BUCKET_SIZE);
    if (maxBucketSize == null) {
      maxBucketSize = DEFAULT_MAX_BUCKET_SIZE;
    }
    Double maxBucketDensity = (Double) parameters.getSubBlockValue(MAX_BUCKET_DENSITY);
    if (maxBucketDensity == null) {
      maxBucketDensity = DEFAULT_MAX_BUCKET_DENSITY;
    }
    Double minBucketDensity = (Double) parameters.getSubBlockValue(MIN_BUCKET_DENSITY);
    if (minBucketDensity == null) {
      minBucketDensity = DEFAULT_MIN_BUCKET_DENSITY;
    }
    Integer steps = (Integer) parameters.getSubBlockValue(STEPS);
    if (steps == null) {
      steps = DEFAULT_STEPS;
    }
    //Extractor
    ISpeciesDimensionExtractor extractor = createDimensionExtractor(parameters);
    ISpeciesHandler gridSpeciesHandler =
        new GridSpeciesHandler(maxBucketSize, steps, minBucketDensity, maxBucketDensity,
            extractor);
    setInstanceContext(gridSpeciesHandler, parameters);
    // The new handler is announced to change listeners, paired with the adaptive processor's
    // canonical class name.
    changed(new Pair<>(AdaptiveSimulationProcessor.class.getCanonicalName(), gridSpeciesHandler));
    return gridSpeciesHandler;
  }

}
