package org.dormelix.core.experiments.steering;

import java.util.HashMap;

/**
 * Values assigned to model variables, by variable name.
 */
public class VariablesAssignment extends HashMap<String, Object> {

  /**
   * Needed because HashMap is Serializable; null names and values are allowed.
   */
  private static final long serialVersionUID = -2210340689577108283L;
}
