/*
 * Holds one recorded factory choice and an ordered, mutable list of the choices made beneath it.
 * SelectionTree creates the nodes and appends children through the package-private getChildren.
 */
package org.dormelix.perfdb.recording.selectiontrees;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.dormelix.core.algoselect.SelectionInformation;
import org.dormelix.core.factories.Factory;

/**
 * A node of a {@link SelectionTree}: one factory choice and the choices made under it.
 */
public class SelectedFactoryNode implements Serializable {

  private static final long serialVersionUID = -4474525245829590453L;

  private final SelectionInformation<?> selectionInformation;

  /**
   * Kept in the order children were added; outside the package it is reachable only through
   * SelectionTree's read-only view.
   */
  private final List<SelectedFactoryNode> children = new ArrayList<>();

  public SelectedFactoryNode(SelectionInformation<?> selectionInformation) {
    this.selectionInformation = selectionInformation;
  }

  @SuppressWarnings("unchecked")
  public <F extends Factory<?>> SelectionInformation<F> getSelectionInformation() {
    // Unchecked cast: the caller picks F, and a wrong pick fails only later, where the factory is
    // used as an F.
    return (SelectionInformation<F>) selectionInformation;
  }

  public Class<?> getFactoryClass() {
    return selectionInformation.getFactory().getClass();
  }

  List<SelectedFactoryNode> getChildren() {
    return children;
  }

  @Override
  public String toString() {
    // Children print after the node's own information, so nested brackets mirror the tree's shape;
    // SelectionTree's equals and hashCode depend on this string.
    return selectionInformation + (children.isEmpty() ? "" : children.toString());
  }
}
