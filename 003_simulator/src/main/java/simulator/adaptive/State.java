package simulator.adaptive;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * A state of the simulation as the adaptive simulation sees it: named features (source name, a dot
 * and the value's name) and their values. States with equal data are equal, so they can be keys
 * of a value function.
 */
public class State implements Serializable {

  private static final long serialVersionUID = 2473036962128441557L;

  private final Map<String, Object> data;

  public State(Map<String, Object> data) {
    // The map is copied, so later changes to the caller's map alter neither the state nor its hash
    // code.
    this.data = Collections.unmodifiableMap(new HashMap<>(data));
  }

  public Map<String, Object> getData() {
    return data;
  }

  @Override
  public boolean equals(Object o) {
    // Equality depends on the data only, so equal features from different batches select the same
    // value-function entry.
    return o instanceof State && data.equals(((State) o).data);
  }

  @Override
  public int hashCode() {
    return data.hashCode();
  }

  @Override
  public String toString() {
    return data.toString();
  }
}
