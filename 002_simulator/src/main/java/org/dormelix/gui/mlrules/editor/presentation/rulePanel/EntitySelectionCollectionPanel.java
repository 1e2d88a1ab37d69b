/*
 * Shows one side of a rule as a bordered panel whose only child is a clickable "add entity" box. A
 * click creates an entity with no type, stores it in the Rule and passes the same object to the
 * RulePanel to display. The side argument picks reagents on the left or products on the right.
 */
package org.dormelix.gui.mlrules.editor.presentation.rulePanel;

import java.awt.Color;
import java.awt.GridBagLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.LineBorder;

import org.dormelix.gui.mlrules.editor.datarepresentation.DataRepository;
import org.dormelix.gui.mlrules.editor.datarepresentation.ProductEntity;
import org.dormelix.gui.mlrules.editor.datarepresentation.ReagentEntity;
import org.dormelix.gui.mlrules.editor.datarepresentation.Rule;
import org.dormelix.gui.mlrules.editor.presentation.EditorFrame;

public class EntitySelectionCollectionPanel extends JPanel {
    private static final long serialVersionUID = 1L;

    /**
     * Side codes the click handler compares against; any other value makes a click add nothing,
     * though the panel is still laid out again.
     */
    public static final int LEFTSIDE = 0;

    public static final int RIGHTSIDE = 1;

    private JPanel freeEntitySelectionPanel = new JPanel();

    private GridBagLayout gbl = new GridBagLayout();

    public EntitySelectionCollectionPanel(final RulePanel rulePanel,
            final DataRepository dataRepository, final int side, final Rule rule) {

        setLayout(gbl);
        setBorder(new LineBorder(Color.BLACK));
        freeEntitySelectionPanel.add(new JLabel("add entity"));
        freeEntitySelectionPanel.setBorder(new LineBorder(Color.BLACK));
        freeEntitySelectionPanel.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent e) {
                // Rule and RulePanel both receive the same new object, so the model entry and its
                // view refer to one entity.
                if (side == LEFTSIDE) {
                    ReagentEntity newReagent = new ReagentEntity(null);
                    rule.addReagentLeft(newReagent);
                    rulePanel.addReagent(newReagent);
                } else if (side == RIGHTSIDE) {
                    ProductEntity newProduct = new ProductEntity(null);
                    rule.addProductRight(newProduct);
                    rulePanel.addProduct(newProduct);
                }
                invalidate();
                revalidate();
                repaint();
            }
        });

        EditorFrame.addComponent(this, gbl, freeEntitySelectionPanel, 0, 1, 1,
                1, 0.0, 0.0);
        setVisible(true);
    }
}
