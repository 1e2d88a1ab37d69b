/*
 * Wraps a content panel under a toggle button that shows or hides it. The button starts selected
 * exactly when the content starts shown, so the two begin in step.
 */
package visualization.srs.nsm.viones.gui;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JToggleButton;

/**
 * A titled section whose content the title button shows and hides.
 */
class ExpandablePanel extends JPanel {

  private static final long serialVersionUID = 1L;

  ExpandablePanel(String title, JPanel content, boolean expanded) {
    super(new BorderLayout());
    JToggleButton button = new JToggleButton(title, expanded);
    content.setVisible(expanded);
    button.addActionListener(e -> {
      content.setVisible(button.isSelected());
      // Re-lays out this panel so the space the content took is freed or claimed at once.
      revalidate();
    });
    add(button, BorderLayout.NORTH);
    add(content, BorderLayout.CENTER);
  }
}
