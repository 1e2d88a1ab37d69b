/*
 * Checks that importing the CellCycle example fills the editor's parameter, entity, rule and init
 * panels with the expected number of components. It then checks that clicking the toolbar button
 * named "addRule" adds one rule to both the data repository and the rule panel. The model is read
 * on the test thread, and all frame work runs inside invokeAndWait.
 */
package org.dormelix.gui.mlrules.editor.presentation;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.GraphicsEnvironment;

import javax.swing.JButton;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

import org.dormelix.gui.mlrules.editor.importExportFunctions.ImportSymbolicModelFunctions;
import org.dormelix.model.mlrules.SymbolicMLRulesModel;
import org.dormelix.model.mlrules.journal.reader.antlr.MLRulesModelReader;
import org.junit.Assume;
import org.junit.Test;

public class EditorFrameTest {

  @Test
  public void theEditorShowsTheImportedExampleAndTakesANewRule() throws Exception {
    // EditorFrame needs a display, so the test is skipped when running headless.
    Assume.assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
    SymbolicMLRulesModel model = new MLRulesModelReader().read(ClassLoader
        .getSystemResource("examples/mlrules/CellCycle.mlrj").toURI());
    SwingUtilities.invokeAndWait(() -> {
      EditorFrame frame = new EditorFrame();
      try {
        new ImportSymbolicModelFunctions(frame).importCompleteModel(model);
        assertEquals(6, frame.getParameterPanel().getComponentCount());
        assertEquals(3, frame.getEntityPanel().getComponentCount());
        assertEquals(7, frame.getRulePanel().getComponentCount());
        assertEquals(2, frame.getInitPanel().getComponentCount());
        // The button is matched by component name, not label, and only inside JToolBars placed
        // directly in the content pane.
        for (Component c : frame.getContentPane().getComponents()) {
          if (c instanceof JToolBar) {
            for (Component b : ((JToolBar) c).getComponents()) {
              if ("addRule".equals(b.getName())) {
                ((JButton) b).doClick();
              }
            }
          }
        }
        // The 8 is the 7 imported rules plus the one just added.
        assertEquals(8, frame.getDataRepository().getRuleCount());
        assertEquals(8, frame.getRulePanel().getComponentCount());
      } finally {
        // Disposing in finally closes the window even when an assertion fails.
        frame.dispose();
      }
    });
  }
}
