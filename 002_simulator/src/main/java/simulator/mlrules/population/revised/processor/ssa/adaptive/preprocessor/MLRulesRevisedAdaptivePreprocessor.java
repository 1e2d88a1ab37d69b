package simulator.mlrules.population.revised.processor.ssa.adaptive.preprocessor;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import simulator.adaptive.State;
import simulator.adaptive.preprocessor.AbstractPreprocessor;
import simulator.adaptive.preprocessor.aggregation.IAggregator;

/**
 * The adaptive preprocessor for the states of the revised ML-Rules processor.
 */
public class MLRulesRevisedAdaptivePreprocessor extends AbstractPreprocessor {

  /**
   * The number of discrete values for the discretization. The discretization is specified to result in discrete values
   * for the number of species and number of reactions.
   */
  private Integer discNumber;

  /**
   * The number of discrete values of the percentage attributes used for the preprocessing.
   */
  private Integer percNumber;

  /**
   * Discrete attributes.
   */
  private static final List<String> DISC_ATTRIBUTES = Arrays.asList(
      "mlrules.specieshandler.numberofspecies", "mlrules.reactionhandler.numberofreactions");

  /**
   * Percentage attributes.
   */
  private static final List<String> PERC_ATTRIBUTES = Arrays.asList(
      "mlrules.reactioneffects.removedspecies", "mlrules.reactioneffects.insertedspecies",
      "mlrules.reactioneffects.weakchangedspecies", "mlrules.reactioneffects.strongchangedspecies",
      "mlrules.reactioneffects.clonedspecies", "mlrules.reactionhandler.removedreactions",
      "mlrules.reactionhandler.newreactions");

  /**
   *
   * The constructor for the preprocessor. An instance of the (sub) {@link IAggregator} and discretization factor has to
   * be specified as parameters.
   *
   * @param aggregator
   *          The (sub) aggregator.
   * @param discNumber
   *          The discretization factor.
   * @param percNumber
   *          The number of discrete values of the percentage attributes.
   */
  public MLRulesRevisedAdaptivePreprocessor(IAggregator aggregator, Integer discNumber, Integer percNumber) {
    super(aggregator);

    this.discNumber = discNumber;
    this.percNumber = percNumber;
  }

  /**
   * Preprocess the value of a percentage attribute. The value gets divided by the corresponding specified value. If
   * this value is equals to zero the attribute value is returned unchanged, otherwise the threshold is checked.
   *
   * @param key
   *          The key of the specified attribute.
   * @param value
   *          The value of the specified attribute.
   * @param numOfSpecies
   *          The number of all species.
   * @param numOfReactions
   *          The number of all reactions.
   * @return The preprocessed value.
   */
  private Object preprocessPercentageAttribute(String key, Object value, double numOfSpecies, double numOfReactions,
      DecimalFormat df) {

    double numberValue = ((Number) value).doubleValue();

    double num = numOfSpecies;

    if (key.contains("handler")) {
      num = numOfReactions;
    }

    // A count of exactly zero returns the raw count unchanged, because dividing by it would give
    // NaN or infinity.
    if (Double.valueOf(0).equals(num)) {
      // no species or reactions means no removed or inserted ones
      return numberValue;
    }

    // percentage
    numberValue /= num;

    /*
     * Discretization of the input based on threshold.
     */
    for (int i = 0; i < percNumber || key.equals("mlrules.reactioneffects.removedspecies"); i++) {

      /*
       * If the value is <= a threshold it is set to the lower bound of this interval.
       */
      if (Double.compare(numberValue, (i + 1) * 1.0 / percNumber) <= 0) {
        numberValue = (double) i / percNumber;
        break;
      }
    }

    /* Round to a number with at most 10 decimal places. */
    return Double.valueOf(df.format(numberValue));
  }

  /**
   * This method preprocesses a specified attribute. If it is a discrete or a percentage attribute the corresponding
   * method gets called. All other keeps unchanged.
   *
   * @param key
   *          The key of the specified attribute.
   * @param value
   *          The value of the specified attribute.
   * @param numOfSpecies
   *          The number of all species.
   * @param numOfReactions
   *          The number of all reactions.
   * @return The (maybe) preprocessed value of the attribute.
   */
  private Object preprocessAttribute(String key, Object value, double numOfSpecies, double numOfReactions,
      DecimalFormat df) {

    if (DISC_ATTRIBUTES.contains(key)) {

      long num = ((Number) value).longValue();

      // This rounds down to a multiple of discNumber, so discNumber must not be zero. Example: 47
      // with discNumber 20 becomes 40.
      while ((num % discNumber) != 0) {
        num--;
      }

      return (double) num;
    } else if (PERC_ATTRIBUTES.contains(key)) {
      return preprocessPercentageAttribute(key, value, numOfSpecies, numOfReactions, df);
    } else {
      // Attributes in neither list are passed through untouched.
      return value;
    }
  }

  /**
   * This method preprocess the aggregated sub state received from the specified aggregator. The discrete and
   * percentage attributes get discretized, all other attributes remain unchanged.
   *
   * @return The discretized state.
   */
  @Override
  public State preprocess() {

    State aggregatedState = getAggregator().getAggregatedState();

    DecimalFormat df = new DecimalFormat("#.##########");
    DecimalFormatSymbols symbols = df.getDecimalFormatSymbols();

    // Forcing '.' as the separator keeps the formatted string parseable by Double.valueOf in
    // locales that use ','.
    symbols.setDecimalSeparator('.');

    df.setDecimalFormatSymbols(symbols);

    // Both counts default to 1, so a missing count leaves percentage values undivided.
    double numOfReactions = 1;

    double numOfSpecies = 1;

    if (aggregatedState.getData().get("mlrules.reactionhandler.numberofreactions") != null) {
      numOfReactions =
          ((Number) aggregatedState.getData().get("mlrules.reactionhandler.numberofreactions")).doubleValue();
    }

    if (aggregatedState.getData().get("mlrules.specieshandler.numberofspecies") != null) {
      numOfSpecies = ((Number) aggregatedState.getData().get("mlrules.specieshandler.numberofspecies")).doubleValue();
    }

    Map<String, Object> resultMap = new HashMap<String, Object>();

    // Every attribute is kept in the result. The counts used above are read before this loop, so
    // their own discretization does not affect the division.
    for (Map.Entry<String, Object> e : aggregatedState.getData().entrySet()) {
      // preprocess all specified attributes
      resultMap.put(e.getKey(),
          preprocessAttribute(e.getKey(), e.getValue(), numOfSpecies,
          numOfReactions, df));
    }

    return new State(resultMap);
  }

  /**
   * Add a state to the sub aggregator.
   */
  @Override
  public void addState(State state) {
    getAggregator().addState(state);
  }

  /**
   * Delete all added states from the sub aggregator.
   */
  @Override
  public void clear() {
    getAggregator().clear();
  }
}
