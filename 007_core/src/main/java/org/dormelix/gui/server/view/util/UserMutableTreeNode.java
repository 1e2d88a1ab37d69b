package org.dormelix.gui.server.view.util;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A tree node holding a user object; {@link #getUserObjectPath()} gives the user objects from the
 * root down to it.
 */
public class UserMutableTreeNode extends DefaultMutableTreeNode {

  private static final long serialVersionUID = 6030393839357616713L;

  public UserMutableTreeNode(Object userObject) {
    // Children are allowed. getUserObjectPath is inherited from DefaultMutableTreeNode.
    super(userObject);
  }
}
