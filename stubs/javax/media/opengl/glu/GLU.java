// Stand-in for the JOGL 1 class of the same name (no native OpenGL library is available here):
// only the calls the viones viewer makes; they draw and compute nothing.
package javax.media.opengl.glu;

public class GLU {

  public void gluLookAt(double eyeX, double eyeY, double eyeZ, double centerX, double centerY,
      double centerZ, double upX, double upY, double upZ) {
  }

  public void gluPerspective(double fovy, double aspect, double zNear, double zFar) {
  }

  /**
   * Always false here, unlike GLU, which returns true on success and fills winPos.
   */
  public boolean gluProject(double objX, double objY, double objZ, double[] model,
      int modelOffset, double[] proj, int projOffset, int[] view, int viewOffset,
      double[] winPos, int winPosOffset) {
    return false;
  }

  public boolean gluUnProject(double winX, double winY, double winZ, double[] model,
      int modelOffset, double[] proj, int projOffset, int[] view, int viewOffset,
      double[] objPos, int objPosOffset) {
    return false;
  }

  public String gluErrorString(int errorCode) {
    return "GL error " + errorCode;
  }
}
