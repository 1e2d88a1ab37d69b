package org.dormelix.perfdb.recording.selectiontrees;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import org.dormelix.core.algoselect.SelectionInformation;

/**
 * The factories chosen for one computation, as a tree: the root is the first choice (e.g. the
 * processor), the choices made while it works are its children. Trees are equal if they print
 * equally.
 */
public class SelectionTree implements Serializable {

  private static final long serialVersionUID = 8520339104788366318L;

  private final SelectedFactoryNode root;

  public SelectionTree(SelectionInformation<?> rootInformation) {
    root = new SelectedFactoryNode(rootInformation);
  }

  public SelectedFactoryNode getTreeRoot() {
    return root;
  }

  /** @return the children of the node, in the order they were chosen */
  public List<SelectedFactoryNode> getChildren(SelectedFactoryNode node) {
    // Read-only view; add nodes through addChild so the node lists stay under the tree's control.
    return Collections.unmodifiableList(node.getChildren());
  }

  /** Adds a choice under the given node. */
  public SelectedFactoryNode addChild(SelectedFactoryNode parent, SelectionInformation<?> info) {
    SelectedFactoryNode child = new SelectedFactoryNode(info);
    parent.getChildren().add(child);
    return child;
  }

  /**
   * Equality and hash both rest on toString, so they stay consistent but change whenever node or
   * information printing changes.
   */
  @Override
  public boolean equals(Object o) {
    return o instanceof SelectionTree && toString().equals(o.toString());
  }

  @Override
  public int hashCode() {
    return toString().hashCode();
  }

  @Override
  public String toString() {
    return root.toString();
  }
}
