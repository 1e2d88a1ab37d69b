package org.dormelix.gui.mlrules.editor.presentation.initPanel;

import java.awt.Color;
import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.LinkedList;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;

import org.dormelix.gui.mlrules.editor.datarepresentation.AttributeDefault;
import org.dormelix.gui.mlrules.editor.datarepresentation.DataRepository;
import org.dormelix.gui.mlrules.editor.datarepresentation.Entity;
import org.dormelix.gui.mlrules.editor.datarepresentation.EntityListComboBoxModel;
import org.dormelix.gui.mlrules.editor.datarepresentation.IAttributeListListener;
import org.dormelix.gui.mlrules.editor.datarepresentation.ISelectable;
import org.dormelix.gui.mlrules.editor.datarepresentation.QuantifiedEntity;
import org.dormelix.gui.mlrules.editor.datarepresentation.ReagentEntity;
import org.dormelix.gui.mlrules.editor.presentation.DeleteWarning;
import org.dormelix.gui.mlrules.editor.presentation.EditorFrame;
import org.dormelix.gui.mlrules.editor.presentation.FieldCommit;

/**
 * Editor of an entity in the initial state or in a rule: the amount, the chosen entity, the values
 * of its attributes, the entities inside it (a click on "add sub-entity" adds one) and a delete
 * button. Rows 0 to 2 hold the entity itself, the sub-entities follow from row 4 on.
 *
 * Each of entitySubPanel, deleteEntityButton and entityComboBox gets exactly one listener here,
 * the last one added, which subclasses may replace (getXListeners()[0]).
 */
public class EntitySelectionPanel extends JPanel implements IAttributeListListener {

  private static final long serialVersionUID = -4138337744624612906L;

  protected GridBagLayout gbl = new GridBagLayout();

  protected JTextField countTextField;

  protected JComboBox<ISelectable> entityComboBox;

  protected EntityListComboBoxModel elcbm;

  protected AttributeCollectionPanel attributeCollectionPanel = new AttributeCollectionPanel();

  protected JPanel entitySubPanel = new JPanel();

  protected JButton deleteEntityButton = new JButton("delete");

  protected Entity entity;

  protected QuantifiedEntity quantifiedEntity;

  protected JPanel parent;

  protected DataRepository dataRepository;

  private int subEntityRows = 0;

  public EntitySelectionPanel(final QuantifiedEntity quantifiedEntity, final JPanel parent,
      final DataRepository dataRepository) {
    this.quantifiedEntity = quantifiedEntity;
    this.parent = parent;
    this.dataRepository = dataRepository;
    setLayout(gbl);
    setBorder(new LineBorder(Color.GRAY));

    countTextField = new JTextField(quantifiedEntity.getCount(), 4);
    FieldCommit.onCommit(countTextField, quantifiedEntity::setCount);

    // The combo model listens to the repository so that added, renamed or removed entities show up
    // in the list. It is unregistered in deleteEntity.
    elcbm = new EntityListComboBoxModel(new LinkedList<ISelectable>(dataRepository.getEntityList()));
    dataRepository.addEntityListListener(elcbm);
    entityComboBox = new JComboBox<>(elcbm);
    entity = quantifiedEntity.getEntity();
    if (entity != null) {
      // This selection is made before the item listener below is added, so showing an existing
      // entity never runs switchEntity or its dialog.
      elcbm.setSelectedItem(entity);
      entity.addAttributeListListener(this);
      // Builds the attribute rows for the entity the panel starts with.
      attributeListChanged(entity);
    }

    entitySubPanel.add(new JLabel("add sub-entity"));
    entitySubPanel.setBorder(new LineBorder(Color.BLACK));
    entitySubPanel.addMouseListener(new MouseAdapter() {
      @Override
      public void mouseClicked(MouseEvent e) {
        // Sub-entities follow the kind of their parent: reagents get reagents, and anything else,
        // products included, gets a plain QuantifiedEntity.
        QuantifiedEntity sub = quantifiedEntity instanceof ReagentEntity
            ? new ReagentEntity(null) : new QuantifiedEntity(null);
        quantifiedEntity.addSubEntity(sub);
        addSubEntityPanel(createSubEntityPanel(sub));
      }
    });
    deleteEntityButton.addActionListener(e -> deleteEntity());
    entityComboBox.addItemListener(e -> {
      if (e.getStateChange() == ItemEvent.SELECTED && e.getItem() instanceof Entity) {
        switchEntity((Entity) e.getItem());
      }
    });

    EditorFrame.addComponent(this, gbl, countTextField, 0, 0, 1, 1, 0, 0);
    EditorFrame.addComponent(this, gbl, entityComboBox, 1, 0, 1, 1, 0, 0);
    EditorFrame.addComponent(this, gbl, deleteEntityButton, 2, 0, 1, 1, 0, 0);
    EditorFrame.addComponent(this, gbl, attributeCollectionPanel, 1, 1, 2, 1, 0, 0);
    EditorFrame.addComponent(this, gbl, entitySubPanel, 1, 2, 1, 1, 0, 0);
  }

  /** Shows panels for the sub-entities the entity already has (after an import). */
  public void restoreSubEntities() {
    for (QuantifiedEntity sub : quantifiedEntity.getSubEntities()) {
      EntitySelectionPanel panel = createSubEntityPanel(sub);
      addSubEntityPanel(panel);
      panel.restoreSubEntities();
    }
  }

  /** @return the panel showing a sub-entity of this one */
  protected EntitySelectionPanel createSubEntityPanel(QuantifiedEntity sub) {
    return new EntitySelectionPanel(sub, this, dataRepository);
  }

  private void addSubEntityPanel(EntitySelectionPanel panel) {
    // Sub-entities start at row 4, e.g. the third one goes to row 6. The counter only grows, so a
    // deleted sub-entity's row is never reused.
    EditorFrame.addComponent(this, gbl, panel, 1, 4 + subEntityRows++, 2, 1, 0, 0);
    revalidate();
    repaint();
  }

  /** Chooses another entity, asking first while the frame's switch warnings are on. */
  private void switchEntity(Entity newEntity) {
    // Resetting the selection on a refusal fires SELECTED for the old entity again; this return
    // keeps that from asking a second time.
    if (newEntity == entity) {
      return;
    }
    // Choosing the first entity for an empty selection loses no values, so no question is asked.
    if (entity != null && !DeleteWarning.confirm(this, EditorFrame.isSwitchEntityWarnings(),
        EditorFrame::setSwitchEntityWarnings,
        "The attribute values given for " + entity + " will be lost.\n"
            + "Do you want to switch to " + newEntity + "?", "Confirm Entity switch")) {
      // On a refusal, the combo box goes back to the previous entity and the model is left
      // unchanged.
      elcbm.setSelectedItem(entity);
      return;
    }
    // The listener moves from the old entity to the new one, so only the chosen entity's attribute
    // changes rebuild the rows.
    if (entity != null) {
      entity.removeAttributeListListener(this);
    }
    entity = newEntity;
    quantifiedEntity.setEntity(entity);
    entity.addAttributeListListener(this);
    attributeListChanged(entity);
    entityChanged();
  }

  /** Called after the user has chosen another entity. */
  protected void entityChanged() {
  }

  /** Rebuilds the attribute rows when the chosen entity's attributes change. */
  @Override
  public void attributeListChanged(Entity changed) {
    // Only events for the entity this panel shows rebuild its rows.
    if (changed != entity) {
      return;
    }
    // The rows are rebuilt from scratch, so renamed, added and removed attributes all show in the
    // entity's current order.
    attributeCollectionPanel.removeAllAttributes();
    for (AttributeDefault attribute : entity.getAttributeList()) {
      addAttributeSelectionPanel(attribute);
    }
    revalidate();
    repaint();
  }

  protected AttributeSelectionPanel addAttributeSelectionPanel(AttributeDefault attribute) {
    return attributeCollectionPanel.addAttribute(attribute, quantifiedEntity);
  }

  /**
   * Deletes the entity from its parent entity or the initial state, asking first while the
   * frame's warnings for it are on.
   *
   * @return whether it was deleted
   */
  protected boolean deleteEntity() {
    if (!DeleteWarning.confirm(this, EditorFrame.isDeleteEntityInitWarnings(),
        EditorFrame::setDeleteEntityInitWarnings,
        "You will loose all configurations of this Entity. \n"
            + "Do you want to continue deleting the Entity?", "Confirm Entity delete")) {
      return false;
    }
    // A sub-entity is removed from its parent entity; a top-level one is removed from the initial
    // state.
    if (quantifiedEntity.getParentEntity() != null) {
      quantifiedEntity.getParentEntity().removeSubEntity(quantifiedEntity);
    } else {
      dataRepository.removeInit(quantifiedEntity);
    }
    // Unregistering stops the repository and the entity from updating a panel that is no longer
    // shown.
    dataRepository.removeEntityListListener(elcbm);
    if (entity != null) {
      entity.removeAttributeListListener(this);
    }
    parent.remove(this);
    parent.revalidate();
    parent.repaint();
    return true;
  }
}
