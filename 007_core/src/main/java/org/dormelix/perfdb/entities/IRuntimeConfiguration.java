package org.dormelix.perfdb.entities;

import org.dormelix.perfdb.recording.selectiontrees.SelectionTree;

/**
 * A configuration of algorithms (the factories chosen) used on problems.
 */
public interface IRuntimeConfiguration {

  /** @return the choices, or null if none were recorded */
  SelectionTree getSelectionTree();
}
