/*
 * Holds an algorithm configuration as a map from parameter names to values plus an optional
 * selection tree. Equality, hashing and text all take both parts into account.
 */
package org.dormelix.asf.spdm;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Objects;

import org.dormelix.perfdb.recording.selectiontrees.SelectionTree;

/**
 * An algorithm configuration: parameter names with their values, and the selection tree that
 * recreates the algorithm. Equal if both are equal.
 */
public class Configuration extends HashMap<String, Serializable> {

  private static final long serialVersionUID = 6042453567962447283L;

  private final SelectionTree selectionTree;

  public Configuration() {
    this(null);
  }

  public Configuration(SelectionTree selectionTree) {
    this.selectionTree = selectionTree;
  }

  public SelectionTree getSelectionTree() {
    return selectionTree;
  }

  @Override
  public boolean equals(Object o) {
    // Returns false for any object that is not a Configuration; maps with equal entries but
    // different trees also differ, and a null tree equals only a null tree.
    return o instanceof Configuration && super.equals(o)
        && Objects.equals(selectionTree, ((Configuration) o).selectionTree);
  }

  @Override
  public int hashCode() {
    // Mixes the map's hash with the tree's, which is 0 when null, so equal configurations get
    // equal hashes.
    return 31 * super.hashCode() + Objects.hashCode(selectionTree);
  }

  @Override
  public String toString() {
    // The tree's text follows the map's directly, with no separator; nothing is appended when
    // there is no tree.
    return super.toString() + (selectionTree == null ? "" : selectionTree.toString());
  }
}
