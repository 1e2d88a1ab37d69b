// Stand-in for the JOGL 1 class of the same name (no native OpenGL library is available here):
// only the font and call the viones viewer uses; it draws nothing.
package com.sun.opengl.util;

public class GLUT {

  public static final int BITMAP_8_BY_13 = 3;

  /**
   * Draws nothing here, unlike GLUT, which draws the string at the current raster position.
   */
  public void glutBitmapString(int font, String string) {
  }
}
