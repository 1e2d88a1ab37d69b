/*
 * Builds an aggregator that keeps, per feature key, either a running Double sum with a count of
 * contributing states or else the value added last. addState folds each state's entries into the
 * sums and counts maps. getAggregatedState divides each counted sum by its count into a new State.
 * clear empties both maps so the next batch starts from nothing.
 */
package simulator.adaptive.preprocessor.aggregation;

import java.util.HashMap;
import java.util.Map;

import org.dormelix.core.parameters.ParameterBlock;

import simulator.adaptive.State;
import simulator.adaptive.preprocessor.aggregation.plugintype.AggregatorFactory;

/**
 * Creates the aggregator that averages each numeric feature over the added states (as a Double);
 * other features keep the value added last.
 */
public class AverageAggregatorFactory extends AggregatorFactory {

  private static final long serialVersionUID = -3424119914282633858L;

  @Override
  public IAggregator create(ParameterBlock parameters) {
    return new IAggregator() {

      private final Map<String, Object> sums = new HashMap<>();

      private final Map<String, Integer> counts = new HashMap<>();

      @Override
      public void addState(State state) {
        for (Map.Entry<String, Object> e : state.getData().entrySet()) {
          Object old = sums.get(e.getKey());
          // A number joins the sum only while the stored value is absent or already a Double; once
          // a key holds a non-number it stays last-value, e.g. adding "x", then 3, then 5 leaves 5
          // with no count.
          if (e.getValue() instanceof Number && (old == null || old instanceof Double)) {
            sums.put(e.getKey(), (old == null ? 0 : (Double) old)
                + ((Number) e.getValue()).doubleValue());
            counts.merge(e.getKey(), 1, Integer::sum);
          } else {
            sums.put(e.getKey(), e.getValue());
            counts.remove(e.getKey());
          }
        }
      }

      @Override
      public State getAggregatedState() {
        Map<String, Object> result = new HashMap<>(sums);
        // Only counted keys are divided, e.g. a sum of 6.0 over 3 states gives 2.0; the other keys
        // keep the raw value copied from sums.
        counts.forEach((key, n) -> result.put(key, (Double) sums.get(key) / n));
        return new State(result);
      }

      @Override
      public void clear() {
        sums.clear();
        counts.clear();
      }
    };
  }
}
