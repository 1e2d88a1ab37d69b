/*
 * Shows one attribute's value for an entity of the initial state or a rule, as a label, a text
 * field and a delete button inside an AttributeCollectionPanel. Committing the field stores the
 * value in the QuantifiedEntity and refreshes the collection's short line; deleting removes the
 * stored value and shows whatever value the entity then reports.
 */
package org.dormelix.gui.mlrules.editor.presentation.initPanel;

import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.dormelix.gui.mlrules.editor.datarepresentation.AttributeDefault;
import org.dormelix.gui.mlrules.editor.datarepresentation.QuantifiedEntity;
import org.dormelix.gui.mlrules.editor.presentation.DeleteWarning;
import org.dormelix.gui.mlrules.editor.presentation.EditorFrame;
import org.dormelix.gui.mlrules.editor.presentation.FieldCommit;

/**
 * The value of one attribute of an entity in the initial state or a rule. Deleting the value
 * gives the attribute its default again (on a reagent: any value).
 */
public class AttributeSelectionPanel extends JPanel {

  private static final long serialVersionUID = 2884187436917390651L;

  /**
   * Public so AttributeCollectionPanel can read the text for its short line.
   */
  public JTextField valueTextField;

  public AttributeCollectionPanel attributeCollectionPanel;

  public AttributeSelectionPanel(final AttributeDefault attribute,
      final QuantifiedEntity quantifiedEntity,
      final AttributeCollectionPanel attributeCollectionPanel) {
    this.attributeCollectionPanel = attributeCollectionPanel;
    setLayout(new FlowLayout(FlowLayout.LEFT, 3, 0));
    // String.valueOf turns the stored value, whatever its type, into the field text.
    valueTextField = new JTextField(
        String.valueOf(quantifiedEntity.getValueForAttributeName(attribute.getName())), 6);
    FieldCommit.onCommit(valueTextField, value -> {
      // Only a changed value is stored, yet the short line is refreshed on every commit.
      if (!value.equals(quantifiedEntity.getValueForAttributeName(attribute.getName()))) {
        quantifiedEntity.setValueForAttribute(attribute, value);
      }
      attributeCollectionPanel.updateAttibuteValueShort();
    });
    JButton deleteButton = new JButton("x");
    deleteButton.setToolTipText("delete the value");
    deleteButton.addActionListener(e -> {
      if (DeleteWarning.confirm(this, EditorFrame.isDeleteAttributeInitWarnings(),
          EditorFrame::setDeleteAttributeInitWarnings,
          "Do you want to delete the value of the attribute " + attribute.getName() + "?",
          "Confirm Attribute delete")) {
        quantifiedEntity.removeValueForAttribute(attribute);
        // The field is reloaded from the entity, so it shows what the entity reports once the
        // value is removed.
        valueTextField.setText(
            String.valueOf(quantifiedEntity.getValueForAttributeName(attribute.getName())));
        attributeCollectionPanel.updateAttibuteValueShort();
      }
    });
    add(new JLabel(attribute.getName()));
    add(valueTextField);
    add(deleteButton);
  }
}
