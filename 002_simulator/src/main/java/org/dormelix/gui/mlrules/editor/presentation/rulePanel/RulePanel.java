/*
 * Lays out one rule on a single grid row: the reagent collection, an arrow label, the product
 * collection, an at label, a rate field and a delete button. The constructor builds both side
 * collections and wires the rate field to write back to the rule. It then fills both sides from
 * the rule's existing reagents and products. addReagent and addProduct each place the new entity
 * panel one column further right on its side, counted by two column fields. Deleting removes the
 * rule from the repository and this panel from its parent.
 */
package org.dormelix.gui.mlrules.editor.presentation.rulePanel;

import java.awt.Color;
import java.awt.GridBagLayout;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;

import org.dormelix.gui.mlrules.editor.datarepresentation.DataRepository;
import org.dormelix.gui.mlrules.editor.datarepresentation.ProductEntity;
import org.dormelix.gui.mlrules.editor.datarepresentation.QuantifiedEntity;
import org.dormelix.gui.mlrules.editor.datarepresentation.ReagentEntity;
import org.dormelix.gui.mlrules.editor.datarepresentation.Rule;
import org.dormelix.gui.mlrules.editor.presentation.DeleteWarning;
import org.dormelix.gui.mlrules.editor.presentation.EditorFrame;
import org.dormelix.gui.mlrules.editor.presentation.FieldCommit;

/**
 * Editor of one rule: reagents -> products @ rate, and a delete button.
 */
public class RulePanel extends JPanel {

  private static final long serialVersionUID = -5036395209922467712L;

  private final Rule rule;

  private final DataRepository dataRepository;

  private final EntitySelectionCollectionPanel reagentPanel;

  private final EntitySelectionCollectionPanel productPanel;

  /**
   * Next free grid column in the reagent collection; it only ever grows, so columns of removed
   * panels are not reused, and productColumn works the same way.
   */
  private int reagentColumn = 0;

  private int productColumn = 0;

  public RulePanel(final Rule rule, final JPanel parent, final DataRepository dataRepository) {
    this.rule = rule;
    this.dataRepository = dataRepository;
    GridBagLayout gbl = new GridBagLayout();
    setLayout(gbl);
    setBorder(new LineBorder(Color.BLACK));
    reagentPanel = new EntitySelectionCollectionPanel(this, dataRepository,
        EntitySelectionCollectionPanel.LEFTSIDE, rule);
    productPanel = new EntitySelectionCollectionPanel(this, dataRepository,
        EntitySelectionCollectionPanel.RIGHTSIDE, rule);
    // The field starts with the rule's current rate text, 8 columns wide, and FieldCommit passes
    // committed text to setRate.
    JTextField rateTextField = new JTextField(rule.getRate(), 8);
    FieldCommit.onCommit(rateTextField, rule::setRate);
    JButton deleteButton = new JButton("delete rule");
    // When confirmed, the rule leaves the repository and the panel leaves its parent; revalidate
    // and repaint close the gap at once.
    deleteButton.addActionListener(e -> {
      if (DeleteWarning.confirm(this, EditorFrame.isDeleteRuleWarnings(),
          EditorFrame::setDeleteRuleWarnings, "Do you want to delete the rule?",
          "Confirm Rule delete")) {
        dataRepository.removeRule(rule);
        parent.remove(this);
        parent.revalidate();
        parent.repaint();
      }
    });
    // Columns 0 to 5 of row 0 hold reagents, arrow, products, at, rate and button, so the rule
    // reads left to right like model text.
    EditorFrame.addComponent(this, gbl, reagentPanel, 0, 0, 1, 1, 0, 0);
    EditorFrame.addComponent(this, gbl, new JLabel("->"), 1, 0, 1, 1, 0, 0);
    EditorFrame.addComponent(this, gbl, productPanel, 2, 0, 1, 1, 0, 0);
    EditorFrame.addComponent(this, gbl, new JLabel("@"), 3, 0, 1, 1, 0, 0);
    EditorFrame.addComponent(this, gbl, rateTextField, 4, 0, 1, 1, 0, 0);
    EditorFrame.addComponent(this, gbl, deleteButton, 5, 0, 1, 1, 0, 0);

    // Existing entities are added after the collections are in place, each taking the next column
    // on its side in list order.
    for (ReagentEntity reagent : rule.getReagents()) {
      addReagent(reagent);
    }
    for (ProductEntity product : rule.getProducts()) {
      addProduct(product);
    }
  }

  /** Shows a reagent of the rule (in row 0 of the left side). */
  public void addReagent(ReagentEntity reagent) {
    EntitySelectionPanelReagent panel =
        new EntitySelectionPanelReagent(reagent, reagentPanel, dataRepository, rule);
    // Rebuilds the panels of the reagent's nested entities before the panel joins the collection.
    panel.restoreSubEntities();
    EditorFrame.addComponent(reagentPanel, (GridBagLayout) reagentPanel.getLayout(), panel,
        reagentColumn++, 0, 1, 1, 0, 0);
  }

  /** Shows a product of the rule (in row 0 of the right side). */
  public void addProduct(ProductEntity product) {
    EntitySelectionPanelProduct panel =
        new EntitySelectionPanelProduct(product, productPanel, dataRepository, rule);
    // Product panels get their nested panels from restoreSubProducts below instead of from the
    // panel itself.
    restoreSubProducts(panel, product);
    EditorFrame.addComponent(productPanel, (GridBagLayout) productPanel.getLayout(), panel,
        productColumn++, 0, 1, 1, 0, 0);
  }

  private void restoreSubProducts(EntitySelectionPanelProduct panel, ProductEntity product) {
    // Sub-product panels go into the parent product panel starting at row 4, in column 1 and
    // spanning two columns, one row each in list order; two subs take rows 4 and 5. Each sub panel
    // is filled recursively with its own subs before it is added, so the tree is built depth
    // first.
    int row = 4;
    for (QuantifiedEntity sub : product.getSubEntities()) {
      EntitySelectionPanelProduct subPanel =
          new EntitySelectionPanelProduct((ProductEntity) sub, panel, dataRepository, rule);
      restoreSubProducts(subPanel, (ProductEntity) sub);
      EditorFrame.addComponent(panel, (GridBagLayout) panel.getLayout(), subPanel, 1, row++, 2, 1,
          0, 0);
    }
  }
}
