/*
 * Wraps a JTree in a window. The tree is made in the constructor, so the setters can configure it
 * before the content exists. The content is that same tree in a scroll pane, and getContent builds
 * it once, when first asked.
 */
package org.dormelix.gui.application.james;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreeCellEditor;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeModel;

import org.dormelix.gui.application.AbstractWindow;
import org.dormelix.gui.application.Contribution;
import org.dormelix.gui.application.action.IAction;

/**
 * A window showing a tree.
 */
public class DefaultTreeView extends AbstractWindow {

  private final JTree tree;

  public DefaultTreeView(String title, TreeModel model, Contribution contribution, Icon icon) {
    super(title, icon, contribution);
    tree = new JTree(model);
  }

  public JTree getTree() {
    return tree;
  }

  public void setTreeModel(TreeModel model) {
    tree.setModel(model);
  }

  public void setTreeCellRenderer(TreeCellRenderer renderer) {
    tree.setCellRenderer(renderer);
  }

  public void setTreeCellEditor(TreeCellEditor editor) {
    tree.setCellEditor(editor);
  }

  public void setEditable(boolean editable) {
    tree.setEditable(editable);
  }

  public void addTreeSelectionListener(TreeSelectionListener listener) {
    tree.addTreeSelectionListener(listener);
  }

  /**
   * @return the selected node (the last of the selection path), or null
   */
  public Object getSelectedTreeNode() {
    // JTree gives the last element of the selection path, or null when nothing is selected; the
    // node belongs to the model set at that moment.
    return tree.getLastSelectedPathComponent();
  }

  @Override
  public JComponent createContent() {
    return new JScrollPane(tree);
  }

  @Override
  protected IAction[] generateActions() {
    // With no actions, open() adds no button row below the tree.
    return null;
  }
}
