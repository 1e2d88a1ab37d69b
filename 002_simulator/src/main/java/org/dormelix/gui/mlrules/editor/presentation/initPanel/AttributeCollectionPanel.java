package org.dormelix.gui.mlrules.editor.presentation.initPanel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.dormelix.gui.mlrules.editor.datarepresentation.AttributeDefault;
import org.dormelix.gui.mlrules.editor.datarepresentation.QuantifiedEntity;

/**
 * The attribute rows of an entity selection, under a short line with all values, e.g. (G1, 3).
 */
public class AttributeCollectionPanel extends JPanel {

  private static final long serialVersionUID = -6320263993577402818L;

  private final JLabel valueShortLabel = new JLabel();

  /**
   * Insertion order keeps the rows and the short line in the order in which attributes were added.
   * Keying by attribute gives each attribute at most one row.
   */
  private final Map<AttributeDefault, AttributeSelectionPanel> rows = new LinkedHashMap<>();

  public AttributeCollectionPanel() {
    setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    // The short line is added first and is never removed, so it always stays above the rows.
    add(valueShortLabel);
  }

  /** @return the row of the attribute, added if it has none yet */
  public AttributeSelectionPanel addAttribute(AttributeDefault attribute,
      QuantifiedEntity quantifiedEntity) {
    AttributeSelectionPanel row = rows.get(attribute);
    // An attribute that already has a row gets the existing row back, with no second panel.
    if (row == null) {
      row = new AttributeSelectionPanel(attribute, quantifiedEntity, this);
      rows.put(attribute, row);
      add(row);
      updateAttibuteValueShort();
    }
    return row;
  }

  public void removeAllAttributes() {
    // Only the rows are removed; the short line stays, and it is emptied below.
    for (AttributeSelectionPanel row : rows.values()) {
      remove(row);
    }
    rows.clear();
    updateAttibuteValueShort();
  }

  /** Shows the values of all rows in the short line. */
  public void updateAttibuteValueShort() {
    List<String> values = new ArrayList<>();
    for (AttributeSelectionPanel row : rows.values()) {
      values.add(row.valueTextField.getText());
    }
    // With no rows the short line is blank, not "()".
    valueShortLabel.setText(values.isEmpty() ? "" : "(" + String.join(", ", values) + ")");
    revalidate();
  }
}
