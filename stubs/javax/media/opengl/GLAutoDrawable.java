// Stand-in for the JOGL 1 interface of the same name (no native OpenGL library is available here):
// only the member the viones viewer calls.
package javax.media.opengl;

public interface GLAutoDrawable {

  GL getGL();
}
