package org.dormelix.gui.utils;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * Shows the nodes of another tree model that the filter matches, together with their ancestors
 * and descendants; the root is always shown. The nodes are those of the other model, and edits
 * go to it. It filters anew when the filter changes.
 */
public class FilteredTreeModel<T> implements TreeModel {

  private final TreeModel model;

  private final IFilter<T> filter;

  private final List<TreeModelListener> listeners = new ArrayList<>();

  /** The children shown, per node. */
  private final Map<Object, List<Object>> shown = new IdentityHashMap<>();

  public FilteredTreeModel(TreeModel model, IFilter<T> filter) {
    this.model = model;
    this.filter = filter;
    // The filter holds this listener for its whole life, and so keeps this model reachable.
    filter.addChangeListener(e -> refresh());
    refresh();
  }

  public IFilter<T> getFilter() {
    return filter;
  }

  private void refresh() {
    // Rebuilt from scratch. Changes to the underlying model show only after the next filter
    // change.
    shown.clear();
    Object root = model.getRoot();
    if (root == null) {
      return;
    }
    // The root is never tested against the filter. It counts as not matched, so its children are
    // tested.
    collect(root, false, true);
    TreeModelEvent e = new TreeModelEvent(this, new TreePath(root));
    // The listeners are copied so that one may remove itself while being told.
    for (TreeModelListener l : new ArrayList<>(listeners)) {
      l.treeStructureChanged(e);
    }
  }

  /**
   * @return whether the node is shown: it (or an ancestor) matched, or a descendant does
   */
  private boolean collect(Object node, boolean matched, boolean root) {
    List<Object> children = new ArrayList<>();
    for (int i = 0; i < model.getChildCount(node); i++) {
      Object c = model.getChild(node, i);
      // Under a matched ancestor, filter.matches is short-circuited and the whole subtree is
      // shown.
      if (collect(c, matched || filter.matches(c), false)) {
        children.add(c);
      }
    }
    shown.put(node, children);
    // For example, with filter "b" and the path root > a > b, node a is shown because its child b
    // matched.
    return root || matched || !children.isEmpty();
  }

  private List<Object> children(Object parent) {
    List<Object> c = shown.get(parent);
    // Nodes that were not collected (hidden or unknown) report no children rather than throwing.
    return c != null ? c : new ArrayList<>();
  }

  @Override
  public Object getRoot() {
    return model.getRoot();
  }

  @Override
  public Object getChild(Object parent, int index) {
    return children(parent).get(index);
  }

  @Override
  public int getChildCount(Object parent) {
    return children(parent).size();
  }

  @Override
  public boolean isLeaf(Object node) {
    // This comes from the underlying model, so a node whose children are all hidden still looks
    // like a non-leaf.
    return model.isLeaf(node);
  }

  @Override
  public void valueForPathChanged(TreePath path, Object newValue) {
    model.valueForPathChanged(path, newValue);
  }

  @Override
  public int getIndexOfChild(Object parent, Object child) {
    // Gives -1 for a hidden child.
    return children(parent).indexOf(child);
  }

  @Override
  public void addTreeModelListener(TreeModelListener l) {
    listeners.add(l);
  }

  @Override
  public void removeTreeModelListener(TreeModelListener l) {
    listeners.remove(l);
  }
}
