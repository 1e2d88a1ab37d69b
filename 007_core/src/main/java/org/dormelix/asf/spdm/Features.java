package org.dormelix.asf.spdm;

import java.io.Serializable;
import java.util.LinkedHashMap;

/**
 * Named features (e.g. of a problem), in the order they were put.
 */
public class Features extends LinkedHashMap<String, Serializable> {

  /**
   * Putting an existing name again keeps its first position.
   */
  private static final long serialVersionUID = -1398564125391014212L;
}
