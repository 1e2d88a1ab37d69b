/*
 * One editor row of a parameter: the name and value fields write straight into the Parameter on
 * commit, and the delete button removes it from the repository and the row from its parent panel.
 */
package org.dormelix.gui.mlrules.editor.presentation;

import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.dormelix.gui.mlrules.editor.datarepresentation.DataRepository;
import org.dormelix.gui.mlrules.editor.datarepresentation.Parameter;

/**
 * Editor row of one parameter: its name, its value and a delete button.
 */
public class ParameterPanel extends JPanel {

  private static final long serialVersionUID = 3040566939364932532L;

  public ParameterPanel(final Parameter parameter, final JPanel parent,
      final DataRepository dataRepository) {
    setLayout(new FlowLayout(FlowLayout.LEFT));
    JTextField nameTextField = new JTextField(parameter.getName(), 10);
    // Name and value are written on focus loss or Enter, not per keystroke.
    FieldCommit.onCommit(nameTextField, parameter::setName);
    JTextField valueTextField = new JTextField(parameter.getValue(), 10);
    FieldCommit.onCommit(valueTextField, parameter::setValue);
    JButton deleteButton = new JButton("delete");
    deleteButton.addActionListener(e -> {
      // No question is asked while the frame's parameter-delete warnings are off.
      if (DeleteWarning.confirm(this, EditorFrame.isDeleteParameterWarnings(),
          EditorFrame::setDeleteParameterWarnings,
          "Do you want to delete the parameter " + parameter.getName() + "?",
          "Confirm Parameter delete")) {
        dataRepository.removeParameter(parameter);
        // The parent is revalidated and repainted so its layout drops the row.
        parent.remove(this);
        parent.revalidate();
        parent.repaint();
      }
    });
    add(nameTextField);
    add(new JLabel("="));
    add(valueTextField);
    add(deleteButton);
  }
}
