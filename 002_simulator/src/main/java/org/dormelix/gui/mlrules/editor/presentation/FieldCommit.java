package org.dormelix.gui.mlrules.editor.presentation;

import java.util.function.Consumer;

import javax.swing.JTextField;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Hands a text field's text to the model when the field loses the focus or Enter is pressed, as
 * ForLoopPanel does.
 */
public final class FieldCommit {

  private FieldCommit() {
  }

  /**
   * Pressing Enter and then leaving the field calls store twice with the same text, so stores must
   * accept a repeated value.
   */
  public static void onCommit(final JTextField field, final Consumer<String> store) {
    field.addFocusListener(new FocusAdapter() {
      @Override
      public void focusLost(FocusEvent e) {
        store.accept(field.getText());
      }
    });
    field.addActionListener(e -> store.accept(field.getText()));
  }
}
