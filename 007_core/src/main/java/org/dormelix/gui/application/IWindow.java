package org.dormelix.gui.application;

import java.awt.Dimension;

import javax.swing.Icon;
import javax.swing.JComponent;

/**
 * A window of the application: a titled content component.
 */
public interface IWindow {

  /**
   * AbstractWindow.open uses it as the frame title.
   */
  String getTitle();

  /**
   * May be null.
   */
  Icon getIcon();

  Contribution getContribution();

  /**
   * @return whether the user may close the window
   */
  boolean canClose();

  /**
   * @return the wished size, or null for the content's own
   */
  Dimension getPreferredSize();

  /**
   * @return the content, created on the first call
   */
  JComponent getContent();
}
