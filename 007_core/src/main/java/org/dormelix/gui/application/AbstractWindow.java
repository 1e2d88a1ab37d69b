package org.dormelix.gui.application;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.lang.reflect.InvocationTargetException;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import org.dormelix.gui.application.action.IAction;

/**
 * Base of the windows: the content is created once, when first needed; {@link #open()} shows the
 * window in a frame of its own.
 */
public abstract class AbstractWindow implements IWindow {

  private final String title;

  private final Icon icon;

  private final Contribution contribution;

  /**
   * Created by getContent on first use, under this object's lock.
   */
  private JComponent content;

  public AbstractWindow(String title, Icon icon, Contribution contribution) {
    this.title = title;
    this.icon = icon;
    this.contribution = contribution;
  }

  protected abstract JComponent createContent();

  /**
   * @return the actions of the window, or null
   */
  protected abstract IAction[] generateActions();

  @Override
  public String getTitle() {
    return title;
  }

  @Override
  public Icon getIcon() {
    return icon;
  }

  @Override
  public Contribution getContribution() {
    return contribution;
  }

  @Override
  public boolean canClose() {
    return true;
  }

  @Override
  public Dimension getPreferredSize() {
    return null;
  }

  @Override
  public synchronized JComponent getContent() {
    if (content == null) {
      content = createContent();
    }
    return content;
  }

  /**
   * Shows the window in a new frame (on the event dispatch thread): its content, and its actions
   * as buttons below.
   * 
   * @return the frame, visible
   */
  public JFrame open() {
    // A one-element array, because the lambda cannot assign a local; it carries the frame out of
    // the event thread.
    JFrame[] frame = new JFrame[1];
    Runnable show = () -> {
      JFrame f = new JFrame(title);
      // A window that cannot be closed ignores the frame's close button.
      f.setDefaultCloseOperation(canClose() ? WindowConstants.DISPOSE_ON_CLOSE
          : WindowConstants.DO_NOTHING_ON_CLOSE);
      // The content is created once and shared. Opening a second frame moves it out of the first,
      // since a Swing component has one parent.
      f.getContentPane().add(getContent(), BorderLayout.CENTER);
      IAction[] actions = generateActions();
      if (actions != null) {
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        for (IAction a : actions) {
          buttons.add(new JButton(a));
        }
        f.getContentPane().add(buttons, BorderLayout.SOUTH);
      }
      // A null preferred size means the frame is packed to the content's own size.
      if (getPreferredSize() != null) {
        f.setSize(getPreferredSize());
      } else {
        f.pack();
      }
      f.setLocationRelativeTo(null);
      f.setVisible(true);
      frame[0] = f;
    };
    // invokeAndWait throws an Error when called on the event dispatch thread, so on that thread
    // the frame is built directly.
    if (SwingUtilities.isEventDispatchThread()) {
      show.run();
    } else {
      try {
        SwingUtilities.invokeAndWait(show);
      } catch (InterruptedException | InvocationTargetException e) {
        // Either failure is rethrown unchecked, with its cause kept.
        throw new IllegalStateException("Cannot open " + title, e);
      }
    }
    // Set by the time invokeAndWait has returned.
    return frame[0];
  }
}
