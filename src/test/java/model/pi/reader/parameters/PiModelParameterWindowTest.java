/*
 * Opens the parameter window of a pi model read from the bundled enzyme example, then drives it on
 * the Swing event thread. It filters the tree, double-clicks one leaf value to edit it and checks
 * the map the window returns. The map is fed back to the reader to confirm the edited rate reaches
 * the model. A second window built from the same block must come back with no edits. The static
 * find helper is shared with other GUI tests to locate components.
 */
package model.pi.reader.parameters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import model.pi.PiModel;
import model.pi.reader.PiModelReader;
import model.stopi.StoPiChannel;

import org.dormelix.SimSystem;
import org.dormelix.core.parameters.ParameterBlock;
import org.dormelix.gui.model.parametersetup.plugintype.AbstractModelParameterSetupWindowFactory;
import org.dormelix.gui.model.parametersetup.plugintype.ModelParameterWindow;
import org.junit.Assume;
import org.junit.Test;

/** The window of a pi model opens, filters, is edited, and its map is what loading reads. */
public class PiModelParameterWindowTest {

  /**
   * Collects every component of the given type beneath c, depth first and in child order, so
   * get(0) is the first match in that order. A matching component that is itself a Container is
   * searched too.
   */
  public static <C> List<C> find(Container c, Class<C> type, List<C> found) {
    for (Component k : c.getComponents()) {
      if (type.isInstance(k)) {
        found.add(type.cast(k));
      }
      if (k instanceof Container) {
        find((Container) k, type, found);
      }
    }
    return found;
  }

  @Test
  public void editedValuesComeBackAsTheMapLoadingReads() throws Exception {
    // The window must really open, so the test is skipped without a display.
    Assume.assumeFalse(GraphicsEnvironment.isHeadless());
    URI uri = PiModelParameterWindowTest.class.getResource("/examples/pi/enzyme.pi").toURI();
    PiModelReader reader = new PiModelReader();
    ParameterBlock b = new ParameterBlock().addSubBl("model", reader.read(uri));
    ModelParameterWindow<?> w = SimSystem.getRegistry()
        .getFactory(AbstractModelParameterSetupWindowFactory.class, b).create(b);
    JFrame frame = w.open();
    JTree tree = find(frame.getContentPane(), JTree.class, new ArrayList<>()).get(0);
    JTextField filter = find(frame.getContentPane(), JTextField.class, new ArrayList<>()).get(0);
    // One-element array, because the lambda below cannot assign a local variable.
    TreePath[] value = new TreePath[1];
    SwingUtilities.invokeAndWait(() -> {
      filter.setText("solu");
      // getRowCount is re-read each pass, so rows exposed by an expansion are expanded too and the
      // whole filtered tree ends up open.
      for (int i = 0; i < tree.getRowCount(); i++) {
        tree.expandRow(i);
      }
      for (int i = 0; i < tree.getRowCount(); i++) {
        TreePath p = tree.getPathForRow(i);
        // Picks a leaf four levels deep (root included) under a "bind" node whose shown value is
        // 0.01; if several match, the last one wins.
        if (p.getPathCount() == 4 && p.getPathComponent(2).toString().equals("bind")
            && p.getLastPathComponent().toString().equals("0.01")) {
          value[0] = p;
        }
      }
      Rectangle r = tree.getPathBounds(value[0]);
      // A press with click count 2, five pixels into the row and at its vertical middle, which the
      // next block expects to have started editing.
      tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_DOWN_MASK,
          r.x + 5, r.y + r.height / 2, 2, false, MouseEvent.BUTTON1));
    });
    // A separate invokeAndWait runs only after the events queued by the first block have been
    // handled.
    SwingUtilities.invokeAndWait(() -> {
      // Typing "solu" has left a single branch under the root.
      assertEquals(1, tree.getModel().getChildCount(tree.getModel().getRoot()));
      assertTrue(tree.isEditing());
      // While editing, the editor's text field is a child of the tree.
      find(tree, JTextField.class, new ArrayList<>()).get(0).setText("0.5");
      tree.stopEditing();
    });
    Map<String, ?> params = w.getParameters();
    // Only the edited value is reported, under "initialState" with the key "Solution_bind" and the
    // Double 0.5.
    assertEquals(Collections.singletonMap("initialState", Collections.singletonMap("Solution_bind", 0.5)), params);
    PiModel m = reader.read(uri, params);
    // The first bound channel's rate becomes 0.5, which is only true if the reader applied the
    // map.
    assertEquals(0.5, ((StoPiChannel) m.getProcess().getBoundObjects()[0]).getRate(), 0);
    SwingUtilities.invokeAndWait(frame::dispose);
    // another window holds only its own edits
    ModelParameterWindow<?> next = SimSystem.getRegistry()
        .getFactory(AbstractModelParameterSetupWindowFactory.class, b).create(b);
    JFrame nextFrame = next.open();
    // An empty inner map shows the first window's edit was not written back into b.
    assertEquals(Collections.singletonMap("initialState", Collections.emptyMap()),
        next.getParameters());
    SwingUtilities.invokeAndWait(nextFrame::dispose);
  }
}
