package org.dormelix.gui.mlrules.editor.presentation;

import java.awt.Component;
import java.util.function.Consumer;

import javax.swing.JOptionPane;

/**
 * The question asked before deleting something while the frame's warning flag for it is on.
 */
public final class DeleteWarning {

  private DeleteWarning() {
  }

  /**
   * @param warnings
   *          the frame's flag for this kind of deletion
   * @param setWarnings
   *          the flag's setter, called with false on "Yes, don't ask again"
   * @return whether to delete
   */
  public static boolean confirm(Component parent, boolean warnings,
      Consumer<Boolean> setWarnings, String message, String title) {
    // When the flag is off, no dialog is shown and the deletion always goes ahead.
    return !warnings || accept(ask(parent, message, title), setWarnings);
  }

  /** Shows the question with the frame's options and returns the index of the answer. */
  public static int ask(Component parent, String message, String title) {
    // Returns the index of the chosen option in CONFIRM_WARNINGS_OPTIONS, or
    // JOptionPane.CLOSED_OPTION (-1) when the dialog is closed.
    return JOptionPane.showOptionDialog(parent, message, title,
        JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null,
        EditorFrame.CONFIRM_WARNINGS_OPTIONS, EditorFrame.CONFIRM_WARNINGS_OPTIONS[0]);
  }

  /**
   * As in EntitySelectionPanelProduct: YES deletes, NO deletes and turns the warnings off, anything
   * else (No, closing the dialog) keeps it.
   */
  public static boolean accept(int answer, Consumer<Boolean> setWarnings) {
    // NO_OPTION is index 1, the second entry of CONFIRM_WARNINGS_OPTIONS.
    if (answer == JOptionPane.NO_OPTION) {
      setWarnings.accept(false);
    }
    return answer == JOptionPane.YES_OPTION || answer == JOptionPane.NO_OPTION;
  }
}
