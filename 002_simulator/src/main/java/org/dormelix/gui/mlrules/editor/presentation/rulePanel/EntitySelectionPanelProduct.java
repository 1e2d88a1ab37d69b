/*
 * Specializes the init entity selection panel for a product on the right side of a rule. After the
 * base constructor builds the widgets, this class fills them from the given ProductEntity and
 * swaps the first registered mouse, action and item listeners for product-specific ones. Clicking
 * the sub-entity area nests a new product panel, delete removes the product from the rule, and the
 * combo box offers both the repository's entities and the rule's generated rest solutions.
 * Choosing an Entity rebuilds the attribute panels; choosing a rest solution hides them.
 */
package org.dormelix.gui.mlrules.editor.presentation.rulePanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.LinkedList;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.dormelix.gui.mlrules.editor.datarepresentation.AttributeDefault;
import org.dormelix.gui.mlrules.editor.datarepresentation.DataRepository;
import org.dormelix.gui.mlrules.editor.datarepresentation.Entity;
import org.dormelix.gui.mlrules.editor.datarepresentation.EntityListComboBoxModel;
import org.dormelix.gui.mlrules.editor.datarepresentation.ISelectable;
import org.dormelix.gui.mlrules.editor.datarepresentation.ProductEntity;
import org.dormelix.gui.mlrules.editor.datarepresentation.RestSolutionEntity;
import org.dormelix.gui.mlrules.editor.datarepresentation.Rule;
import org.dormelix.gui.mlrules.editor.presentation.EditorFrame;
import org.dormelix.gui.mlrules.editor.presentation.initPanel.AttributeSelectionPanel;
import org.dormelix.gui.mlrules.editor.presentation.initPanel.EntitySelectionPanel;

public class EntitySelectionPanelProduct extends EntitySelectionPanel {
    private static final long serialVersionUID = -8264374833946934894L;

    /**
     * Rule this product belongs to; delete removes the product from its right side, and the combo
     * model listens to its rest solution list.
     */
    private final Rule rule;

    private ProductEntity productEntity;

    public EntitySelectionPanelProduct(final ProductEntity e,
            final JPanel parent, final DataRepository dataRepository,
            final Rule rule) {
        super(e, parent, dataRepository);
        this.rule = rule;

        productEntity = e;

        // For an existing product, one attribute panel is built per attribute of its entity and
        // filled with the product's stored value for that name, then the short summary is
        // refreshed.
        if (e != null) {
            countTextField.setText(e.getCount());

            if (e.getEntity() != null) {

                for (AttributeDefault attribute : e.getEntity()
                        .getAttributeList()) {

                    AttributeSelectionPanel asp = addAttributeSelectionPanel(attribute);

                    String value = e.getValueForAttributeName(
                            attribute.getName()).toString();
                    asp.valueTextField.setText(value);
                    asp.attributeCollectionPanel.updateAttibuteValueShort();

                }
            }
        }

        // Only the first listener is replaced, which drops the base panel's click behaviour and
        // leaves any others in place.
        MouseListener[] ml = entitySubPanel.getMouseListeners();

        entitySubPanel.removeMouseListener(ml[0]);
        entitySubPanel.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent e) {
                EntitySelectionPanelProduct esp = new EntitySelectionPanelProduct(
                        new ProductEntity(null), EntitySelectionPanelProduct.this,
                        dataRepository, rule);
                // The row argument is 4 plus the sub-entity count before this one is added: the
                // first nested product goes to row 4, the second to row 5.
                EditorFrame.addComponent(EntitySelectionPanelProduct.this, gbl,
                        esp, 1, 4 + productEntity.getSubEntities().size(), 2,
                        1, 0.0, 0.0);

                // add subentitySelectionPanels to the
                // subEntityList of the ProductEntity
                productEntity
                        .addSubEntity(esp.getProductEntity());

                invalidate();
                revalidate();
                repaint();
            }
        });

        deleteEntityButton.removeActionListener(deleteEntityButton
                .getActionListeners()[0]);
        deleteEntityButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                // The returned index follows the options array: 0 deletes, 1 deletes and turns off
                // later warnings, and any other value, such as -1 from closing the dialog, keeps
                // the entity.
                if (EditorFrame.isDeleteEntityInitWarnings()) {
                    int sel = JOptionPane
                            .showOptionDialog(
                                    EntitySelectionPanelProduct.this,
                                    "You will loose all configurations of this Entity. \n"
                                            + "Do you want to continue deleting the Entity?",
                                    "Confirm Entity delete",
                                    JOptionPane.YES_NO_CANCEL_OPTION,
                                    JOptionPane.QUESTION_MESSAGE, null,
                                    EditorFrame.CONFIRM_WARNINGS_OPTIONS,
                                    EditorFrame.CONFIRM_WARNINGS_OPTIONS[0]);

                    switch (sel) {
                    case JOptionPane.YES_OPTION:
                        deleteProduct();
                        break;
                    case JOptionPane.NO_OPTION:
                        EditorFrame
                                .setDeleteEntityInitWarnings(false);
                        deleteProduct();
                        break;
                    }
                } else {
                    deleteProduct();
                }

            }
        });

        // Entity possibilities
        LinkedList<ISelectable> entityList = new LinkedList<ISelectable>();
        // The list mixes Entity and RestSolutionEntity items, and the model is registered as a
        // listener with both the repository and the rule so either source can report changes to
        // it.
        entityList.addAll(dataRepository.getEntityList());
        entityList.addAll(rule.getGeneratedRestSolutions());
        elcbm = new EntityListComboBoxModel(entityList);
        dataRepository.addEntityListListener(elcbm);
        rule.addRestSolutionListListener(elcbm);
        entityComboBox.setModel(elcbm);

        ItemListener[] il = entityComboBox.getItemListeners();

        // The listener is removed before the stored entity is selected, so this starting selection
        // runs no change handler; the product-specific one is added only afterwards.
        entityComboBox.removeItemListener(il[0]);

        if (e.getEntity() != null) {
            entityComboBox.setSelectedItem(e.getEntity());
        }
        countTextField.setText(productEntity.getCount());

        entityComboBox.addItemListener(new ItemListener() {

            // Switching to an Entity moves the attribute listener from the old entity to the new
            // one, clears any rest solution and rebuilds the attribute panels from scratch, so
            // values typed for the old entity do not stay in the panels.
            public void itemStateChanged(ItemEvent arg0) {
                if (entityComboBox.getSelectedItem() != null) {
                    if (entityComboBox.getSelectedItem() instanceof Entity) {

                        if (entity != null) {
                            entity.removeAttributeListListener(EntitySelectionPanelProduct.this);
                        }

                        entity = (Entity) entityComboBox.getSelectedItem();
                        productEntity.setEntity(entity);
                        productEntity.setRestSolution(null);
                        entity.addAttributeListListener(EntitySelectionPanelProduct.this);
                        attributeCollectionPanel.removeAllAttributes();
                        for (AttributeDefault attribute : entity.getAttributeList()) {
                            addAttributeSelectionPanel(attribute);
                        }
                        attributeCollectionPanel.setVisible(true);
                        entitySubPanel.setVisible(true);

                    } else if (entityComboBox.getSelectedItem() instanceof RestSolutionEntity) {
                        // A rest solution stands in for attributes and sub-entities, so both areas
                        // are hidden; the entity set on the product earlier stays as it was.
                        productEntity.setRestSolution(
                                (RestSolutionEntity) entityComboBox.getSelectedItem());
                        attributeCollectionPanel.setVisible(false);
                        entitySubPanel.setVisible(false);
                    } else {
                        System.out.println("wrong type in comboBox");
                    }
                }
            }

        });
        // A product that copies a rest solution shows it as chosen (and hides the rest).
        if (productEntity.getRestSolution() != null) {
            // The new listener is installed by now, so this selection runs the rest solution
            // branch and hides the attribute and sub-entity areas.
            entityComboBox.setSelectedItem(productEntity.getRestSolution());
        }
    }

    /**
     * Unlinks the product from its parent entity's sub list when it is nested, from the
     * repository's listeners, from the rule's right side and from the parent panel, then lays out
     * the parent again.
     */
    private void deleteProduct() {
        if (productEntity.getParentEntity() != null) {
            productEntity.getParentEntity().removeSubEntity(
                    quantifiedEntity);
        }
        dataRepository.removeEntityListListener(elcbm);
        rule.removeProductRight(productEntity);
        parent.remove(EntitySelectionPanelProduct.this);
        parent.invalidate();
        parent.revalidate();
        parent.repaint();
    }

    public Rule getRule() {
        return rule;
    }

    /**
     * A parent product panel reads this to add the nested product to its own sub-entities.
     */
    public ProductEntity getProductEntity() {
        return productEntity;
    }

}
