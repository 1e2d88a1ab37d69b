/*
 * Checks that deleting a for-loop init entry opens a real confirmation dialog while for-loop
 * warnings are on. "No" keeps the entry in both the repository and the init panel, and "Yes, once"
 * removes it from both. Because the dialog is modal, the delete click is queued with invokeLater.
 * This lets the test thread poll for the dialog and click the chosen answer, and a latch reports
 * when the delete click has returned.
 */
package org.dormelix.gui.mlrules.editor.presentation.initPanel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.dormelix.gui.mlrules.editor.presentation.EditorFrame;
import org.junit.Assume;
import org.junit.Test;

public class ForLoopPanelTest {

  /**
   * Searches depth-first for the first JButton with exactly this text, and returns null if there
   * is none.
   */
  private static JButton button(Container c, String text) {
    for (Component child : c.getComponents()) {
      if (child instanceof JButton && text.equals(((JButton) child).getText())) {
        return (JButton) child;
      }
      // A JButton is itself a Container, so non-matching buttons are searched too.
      JButton b = child instanceof Container ? button((Container) child, text) : null;
      if (b != null) {
        return b;
      }
    }
    return null;
  }

  /** Clicks delete on the event thread and answers the question it asks with option. */
  private static void deleteAnswering(JButton delete, String option) throws Exception {
    CountDownLatch done = new CountDownLatch(1);
    SwingUtilities.invokeLater(() -> {
      delete.doClick();
      done.countDown();
    });
    JButton answer = null;
    // Polls up to 100 times at 50 ms, about 5 seconds, for a showing dialog that holds the answer
    // button.
    for (int i = 0; i < 100 && answer == null; i++) {
      Thread.sleep(50);
      for (Window w : Window.getWindows()) {
        if (w instanceof JDialog && w.isShowing()) {
          answer = button((JDialog) w, option);
        }
      }
    }
    assertTrue("no question asked", answer != null);
    // Clicking the answer on the event thread closes the modal dialog, which lets the doClick
    // queued above return.
    SwingUtilities.invokeAndWait(answer::doClick);
    // Fails if the delete click has not returned within 5 seconds of answering.
    assertTrue(done.await(5, TimeUnit.SECONDS));
  }

  @Test
  public void deletingAForLoopAsksFirstWhileItsWarningsAreOn() throws Exception {
    Assume.assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
    EditorFrame.setDeleteForLoopWarnings(true);
    // A one-element array lets the lambda hand the frame it builds back to the test thread.
    EditorFrame[] frame = new EditorFrame[1];
    SwingUtilities.invokeAndWait(() -> {
      frame[0] = new EditorFrame();
      button(frame[0], "add init forLoop").doClick();
    });
    try {
      // The same button serves both deletes, because "No" leaves the entry and its panel in place.
      JButton delete = button(frame[0].getInitPanel(), "delete");
      deleteAnswering(delete, "No");
      assertEquals(1, frame[0].getDataRepository().getInitCount());
      assertEquals(1, frame[0].getInitPanel().getComponentCount());

      deleteAnswering(delete, "Yes, once");
      assertEquals(0, frame[0].getDataRepository().getInitCount());
      assertEquals(0, frame[0].getInitPanel().getComponentCount());
    } finally {
      // The frame is disposed on the event thread, even after a failed assertion.
      SwingUtilities.invokeAndWait(frame[0]::dispose);
    }
  }
}
