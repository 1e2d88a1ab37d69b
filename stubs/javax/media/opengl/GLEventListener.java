// Stand-in for the JOGL 1 interface of the same name (no native OpenGL library is available here):
// the callbacks the viones views implement.
package javax.media.opengl;

import java.util.EventListener;

public interface GLEventListener extends EventListener {

  void init(GLAutoDrawable drawable);

  void display(GLAutoDrawable drawable);

  void reshape(GLAutoDrawable drawable, int x, int y, int width, int height);

  void displayChanged(GLAutoDrawable drawable, boolean modeChanged, boolean deviceChanged);
}
