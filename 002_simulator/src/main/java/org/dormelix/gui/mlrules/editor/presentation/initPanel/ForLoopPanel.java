/*
 * Edits one InitForLoop as a bordered panel: three text fields write the from, until and with
 * expressions back into the loop, and buttons append a new entity or a nested for loop to the
 * loop's content and to this panel, or delete the loop. Each field commits its text both on focus
 * loss and on Enter, so the model is current whichever way the user leaves it. Nested loop panels
 * get this panel as their parent, so their own delete removes them from here. All children go into
 * one GridBagLayout through EditorFrame.addComponent: captions first, fields below, added content
 * under both.
 */
package org.dormelix.gui.mlrules.editor.presentation.initPanel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.border.LineBorder;

import org.dormelix.gui.mlrules.editor.datarepresentation.DataRepository;
import org.dormelix.gui.mlrules.editor.datarepresentation.InitForLoop;
import org.dormelix.gui.mlrules.editor.datarepresentation.QuantifiedEntity;
import org.dormelix.gui.mlrules.editor.presentation.DeleteWarning;
import org.dormelix.gui.mlrules.editor.presentation.EditorFrame;

public class ForLoopPanel extends JPanel {
    private static final long serialVersionUID = -4497525306589967629L;

    /**
     * Model object this panel takes its starting text from and writes every field edit into; the
     * add buttons also append new content to it.
     */
    private InitForLoop forLoop;

    private JTextField fromExpressionTextField;

    private JTextField untilExpressionTextField;

    private JTextField withExpressionTextField;

    private JButton deleteButton = new JButton("delete");

    /**
     * Kept as a field because the add button handlers place new child panels into this same layout
     * long after the constructor has run.
     */
    private GridBagLayout gbl = new GridBagLayout();

    private JButton addEntityButton = new JButton("add Entity");

    private JButton addForLoopButton = new JButton("add ForLoop");

    /**
     * The parent must be the container this panel was added to, since the delete button removes
     * the panel from exactly that container.
     */
    public ForLoopPanel(final InitForLoop initForLoop, final JPanel parent,
            final DataRepository dataRepository) {
        setLayout(gbl);
        this.forLoop = initForLoop;

        setBorder(new LineBorder(Color.BLACK));

        fromExpressionTextField = new JTextField(initForLoop.getFromExpression());
        fromExpressionTextField.setPreferredSize(new Dimension(40, 23));
        // Writing on focus loss keeps the model in step when the user tabs or clicks away without
        // pressing Enter.
        fromExpressionTextField.addFocusListener(new FocusAdapter() {

            @Override
            public void focusLost(FocusEvent e) {
                ForLoopPanel.this.forLoop
                        .setFromExpression(ForLoopPanel.this.fromExpressionTextField
                                .getText());
            }
        });
        fromExpressionTextField.addKeyListener(new KeyAdapter() {

            @Override
            public void keyPressed(KeyEvent e) {
                KeyStroke key = KeyStroke.getKeyStrokeForEvent(e);
                if (key.getKeyCode() == KeyEvent.VK_ENTER) {
                    ForLoopPanel.this.forLoop
                            .setFromExpression(ForLoopPanel.this.fromExpressionTextField
                                    .getText());
                    // Moving focus on also fires focusLost, which sets the same text a second
                    // time; the repeat changes nothing.
                    KeyboardFocusManager.getCurrentKeyboardFocusManager()
                            .focusNextComponent();
                }
            }
        });
        untilExpressionTextField = new JTextField(
                initForLoop.getUntilExpression());
        untilExpressionTextField.setPreferredSize(new Dimension(60, 23));
        untilExpressionTextField.addFocusListener(new FocusAdapter() {

            @Override
            public void focusLost(FocusEvent e) {
                ForLoopPanel.this.forLoop
                        .setUntilExpression(ForLoopPanel.this.untilExpressionTextField
                                .getText());
            }
        });
        untilExpressionTextField.addKeyListener(new KeyAdapter() {

            @Override
            public void keyPressed(KeyEvent e) {
                KeyStroke key = KeyStroke.getKeyStrokeForEvent(e);
                if (key.getKeyCode() == KeyEvent.VK_ENTER) {
                    ForLoopPanel.this.forLoop
                            .setUntilExpression(ForLoopPanel.this.untilExpressionTextField
                                    .getText());
                    KeyboardFocusManager.getCurrentKeyboardFocusManager()
                            .focusNextComponent();
                }
            }
        });
        withExpressionTextField = new JTextField(
                initForLoop.getWithExpression());
        withExpressionTextField.setPreferredSize(new Dimension(40, 23));
        withExpressionTextField.addFocusListener(new FocusAdapter() {

            @Override
            public void focusLost(FocusEvent e) {
                ForLoopPanel.this.forLoop
                        .setWithExpression(ForLoopPanel.this.withExpressionTextField
                                .getText());
            }
        });
        withExpressionTextField.addKeyListener(new KeyAdapter() {

            @Override
            public void keyPressed(KeyEvent e) {
                KeyStroke key = KeyStroke.getKeyStrokeForEvent(e);
                if (key.getKeyCode() == KeyEvent.VK_ENTER) {
                    ForLoopPanel.this.forLoop
                            .setWithExpression(ForLoopPanel.this.withExpressionTextField
                                    .getText());
                    KeyboardFocusManager.getCurrentKeyboardFocusManager()
                            .focusNextComponent();
                }
            }
        });

        addEntityButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent arg0) {
                // The new entity starts with no type chosen; the EntitySelectionPanel built for it
                // is where the user picks one.
                QuantifiedEntity newEntity = new QuantifiedEntity(null);
                forLoop.addContent(newEntity);
                EntitySelectionPanel esp = new EntitySelectionPanel(newEntity,
                        ForLoopPanel.this, dataRepository);
                // The entity is added to the content before this call, so the row argument counts
                // it: in an empty loop the first entity gets 2, just under caption row 0 and field
                // row 1, and the next one gets 3.
                EditorFrame.addComponent(ForLoopPanel.this, gbl, esp, 1,
                        forLoop.getContent().size() + 1, 3, 1, 0.0, 0.0);
                // Without this the new child would not be laid out or shown until some later
                // resize.
                invalidate();
                revalidate();
                repaint();
            }
        });

        addForLoopButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent arg0) {
                // A fresh nested loop starts with placeholder expressions that the user overwrites
                // in its own fields.
                final InitForLoop newForLoop = new InitForLoop("name", "i:0",
                        "(i<MAX)", "i+1");
                // Passing this panel as parent lets the nested panel's delete button remove it
                // from here.
                final ForLoopPanel flp = new ForLoopPanel(newForLoop,
                        ForLoopPanel.this, dataRepository);
                forLoop.addContent(newForLoop);
                // Same row rule as for entities: content size after the append plus one, so loops
                // and entities share one growing column of rows.
                EditorFrame.addComponent(ForLoopPanel.this, gbl, flp, 1,
                        forLoop.getContent().size() + 1, 3, 1, 0.0, 0.0);
                invalidate();
                revalidate();
                repaint();
            }
        });

        deleteButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent arg0) {
                // Removes this loop from the repository and from its parent panel, asking first
                // while the frame's warnings for it are on. Nested content goes with it and is not
                // removed one by one.
                if (!DeleteWarning.confirm(ForLoopPanel.this, EditorFrame.isDeleteForLoopWarnings(),
                        EditorFrame::setDeleteForLoopWarnings,
                        "Do you want to delete the for loop and all it contains?",
                        "Confirm For Loop delete")) {
                    return;
                }
                // Both the repository entry and the panel go; the parent is laid out again because
                // the gap is left in the parent, not here.
                dataRepository.removeInit(forLoop);
                parent.remove(ForLoopPanel.this);
                parent.invalidate();
                parent.revalidate();
                parent.repaint();
            }
        });

        // Row 0 holds the three captions over the fields in row 1; the two add buttons share the
        // next slot, one per row, and delete sits alone after them.
        EditorFrame.addComponent(this, gbl, new JLabel("from"), 0, 0, 1, 1,
                0.0, 0.0);
        EditorFrame.addComponent(this, gbl, new JLabel("unitl"), 1, 0, 1, 1,
                0.0, 0.0);
        EditorFrame.addComponent(this, gbl, new JLabel("with"), 2, 0, 1, 1,
                0.0, 0.0);

        EditorFrame.addComponent(this, gbl, fromExpressionTextField, 0, 1, 1,
                1, 0.0, 0.0);
        EditorFrame.addComponent(this, gbl, untilExpressionTextField, 1, 1, 1,
                1, 0.0, 0.0);
        EditorFrame.addComponent(this, gbl, withExpressionTextField, 2, 1, 1, 1,
                0.0, 0.0);
        EditorFrame.addComponent(this, gbl, addEntityButton, 3, 0, 1, 1, 0.0,
                0.0);

        EditorFrame.addComponent(this, gbl, addForLoopButton, 3, 1, 1, 1, 0.0,
                0.0);
        EditorFrame.addComponent(this, gbl, deleteButton, 4, 0, 1, 1, 0.0, 0.0);
    }
}
