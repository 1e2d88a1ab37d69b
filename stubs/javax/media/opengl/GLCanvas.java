// Stand-in for the JOGL 1 class of the same name (no native OpenGL library is available here): a
// plain AWT canvas that calls its listeners' init (once), reshape (when its size changed) and
// display, on the event dispatch thread, whenever it is painted or display() is called; its GL
// draws nothing, so the canvas stays empty.
package javax.media.opengl;

import java.awt.Canvas;
import java.awt.EventQueue;
import java.awt.Graphics;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

public class GLCanvas extends Canvas implements GLAutoDrawable {

  private static final long serialVersionUID = 1L;

  private final List<GLEventListener> listeners = new ArrayList<>();

  private final GL gl = new GL() {
  };

  private boolean initialized;

  private int width = -1;

  private int height = -1;

  public void addGLEventListener(GLEventListener listener) {
    listeners.add(listener);
  }

  @Override
  public GL getGL() {
    return gl;
  }

  /** Renders now if the canvas is on screen. */
  public void display() {
    if (!EventQueue.isDispatchThread()) {
      try {
        EventQueue.invokeAndWait(this::display);
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
      } catch (InvocationTargetException e) {
        throw new IllegalStateException(e.getCause());
      }
      return;
    }
    if (!isDisplayable()) {
      return;
    }
    if (!initialized) {
      initialized = true;
      for (GLEventListener l : listeners) {
        l.init(this);
      }
    }
    if (getWidth() != width || getHeight() != height) {
      width = getWidth();
      height = getHeight();
      for (GLEventListener l : listeners) {
        l.reshape(this, 0, 0, width, height);
      }
    }
    for (GLEventListener l : listeners) {
      l.display(this);
    }
  }

  @Override
  public void paint(Graphics g) {
    display();
  }
}
