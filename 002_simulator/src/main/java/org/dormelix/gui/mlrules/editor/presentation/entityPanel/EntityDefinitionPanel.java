/*
 * Edits one entity definition: a head row with the name, an add-attribute button and a delete
 * button, above a sub-panel of one row per attribute. Each edit goes straight into the Entity or
 * the repository when a field commits; deleting an attribute or the entity asks first while the
 * matching frame flag is on, then removes both the data and the row.
 */
package org.dormelix.gui.mlrules.editor.presentation.entityPanel;

import java.awt.Color;
import java.awt.FlowLayout;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;

import org.dormelix.gui.mlrules.editor.datarepresentation.AttributeDefault;
import org.dormelix.gui.mlrules.editor.datarepresentation.DataRepository;
import org.dormelix.gui.mlrules.editor.datarepresentation.Entity;
import org.dormelix.gui.mlrules.editor.presentation.DeleteWarning;
import org.dormelix.gui.mlrules.editor.presentation.EditorFrame;
import org.dormelix.gui.mlrules.editor.presentation.FieldCommit;

/**
 * Editor of one entity definition: its name, its attributes (name and default value each) and
 * buttons to add an attribute and to delete the entity.
 */
public class EntityDefinitionPanel extends JPanel {

  private static final long serialVersionUID = -2148062185829430525L;

  private final Entity entity;

  private final DataRepository dataRepository;

  /**
   * The panel holding this one; deleting the entity removes this panel from it.
   */
  private final JPanel parent;

  /**
   * Holds only the attribute rows, so a single row can be removed while the head stays.
   */
  private final JPanel attributesPanel = new JPanel();

  public EntityDefinitionPanel(final Entity entity, final DataRepository dataRepository,
      final JPanel parent) {
    this.entity = entity;
    this.dataRepository = dataRepository;
    this.parent = parent;
    setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    setBorder(new LineBorder(Color.BLACK));

    JPanel head = new JPanel(new FlowLayout(FlowLayout.LEFT));
    JTextField nameTextField = new JTextField(entity.getName(), 12);
    FieldCommit.onCommit(nameTextField, name -> {
      // Renaming happens only on a real change, so a focus loss without edits does not reach the
      // repository.
      if (!name.equals(entity.getName())) {
        dataRepository.renameEntity(entity, name);
      }
    });
    JButton addAttributeButton = new JButton("add attribute");
    addAttributeButton.addActionListener(e -> {
      // New attributes are named from the current count, e.g. with two attributes the next is
      // attr2, with default "0".
      AttributeDefault attribute =
          new AttributeDefault("attr" + entity.getAttributeList().size(), "0");
      entity.addAttribute(attribute);
      addAttributeRow(attribute);
      revalidate();
    });
    JButton deleteButton = new JButton("delete entity");
    deleteButton.addActionListener(e -> deleteEntity());
    head.add(new JLabel("entity"));
    head.add(nameTextField);
    head.add(addAttributeButton);
    head.add(deleteButton);
    add(head);

    attributesPanel.setLayout(new BoxLayout(attributesPanel, BoxLayout.Y_AXIS));
    add(attributesPanel);
    // Rows for the attributes the entity already has, e.g. after an import.
    for (AttributeDefault attribute : entity.getAttributeList()) {
      addAttributeRow(attribute);
    }
  }

  private void addAttributeRow(final AttributeDefault attribute) {
    final JPanel row = new JPanel(new FlowLayout(FlowLayout.LEFT));
    JTextField nameTextField = new JTextField(attribute.getName(), 10);
    FieldCommit.onCommit(nameTextField, name -> {
      // As for the entity name, the rename goes through the Entity only when the text differs.
      if (!name.equals(attribute.getName())) {
        entity.renameAttribute(attribute, name);
      }
    });
    JTextField defaultTextField = new JTextField(attribute.getDefaultValue(), 8);
    FieldCommit.onCommit(defaultTextField, attribute::setDefaultValue);
    JButton deleteButton = new JButton("delete");
    deleteButton.addActionListener(e -> {
      if (DeleteWarning.confirm(this, EditorFrame.isDeleteAttributeDefWarnings(),
          EditorFrame::setDeleteAttributeDefWarnings,
          "The values given to this attribute in rules and the initial state will be lost.\n"
              + "Do you want to continue deleting the attribute?",
          "Confirm Attribute delete")) {
        // The attribute leaves the entity before its row leaves attributesPanel.
        entity.removeAttribute(attribute);
        attributesPanel.remove(row);
        revalidate();
        repaint();
      }
    });
    row.add(new JLabel("  attribute"));
    row.add(nameTextField);
    row.add(new JLabel("default"));
    row.add(defaultTextField);
    row.add(deleteButton);
    attributesPanel.add(row);
  }

  /** Deletes the entity, asking first while the frame's entity-definition warnings are on. */
  protected void deleteEntity() {
    // With the flag off the entity is deleted without any question.
    if (EditorFrame.isDeleteEntityDefWarnings()) {
      String message = "Do you want to delete the entity " + entity.getName() + "?";
      // A used entity gets the message that rules or the initial state still reference it.
      if (dataRepository.isEntityUsed(entity)) {
        message = "Rules or the initial state use the entity " + entity.getName()
            + "; they must be changed before the model is exported.\n"
            + "Do you want to continue deleting the entity?";
      }
      // The answer is an index into the frame's options: index 0 deletes, index 1 deletes and
      // turns the flag off, any other answer returns without deleting.
      if (!DeleteWarning.accept(showWarning(message, "Confirm Entity delete"),
          EditorFrame::setDeleteEntityDefWarnings)) {
        return;
      }
    }
    // Data first, then the panel; the parent's revalidate and repaint drop the box from the
    // layout.
    dataRepository.removeEntity(entity);
    parent.remove(this);
    parent.revalidate();
    parent.repaint();
  }

  /** Asks the question and returns the index of the answer in EditorFrame.CONFIRM_WARNINGS_OPTIONS. */
  protected int showWarning(String message, String title) {
    // Kept apart from deleteEntity so the question can be overridden without touching the deletion
    // steps.
    return DeleteWarning.ask(this, message, title);
  }
}
