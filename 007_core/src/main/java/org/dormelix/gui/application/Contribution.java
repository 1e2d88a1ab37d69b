package org.dormelix.gui.application;

/**
 * Where a window is meant to be shown: in the main (editor) area or as a dialog.
 */
public enum Contribution {
  /**
   * This is a placement hint only; AbstractWindow.open shows both kinds in a plain frame.
   */
  EDITOR, DIALOG
}
