// Stand-in for the JOGL 1 interface of the same name (no native OpenGL library is available here):
// only the constants and calls the viones viewer uses; every call draws nothing and returns 0.
package javax.media.opengl;

import java.nio.Buffer;
import java.nio.IntBuffer;

public interface GL {

  int GL_NO_ERROR = 0;
  int GL_LINES = 0x0001;
  int GL_TRIANGLES = 0x0004;
  int GL_QUADS = 0x0007;
  int GL_DEPTH_BUFFER_BIT = 0x0100;
  int GL_SRC_ALPHA = 0x0302;
  int GL_ONE_MINUS_SRC_ALPHA = 0x0303;
  int GL_LIGHTING = 0x0B50;
  int GL_COLOR_MATERIAL = 0x0B57;
  int GL_DEPTH_TEST = 0x0B71;
  int GL_MATRIX_MODE = 0x0BA0;
  int GL_VIEWPORT = 0x0BA2;
  int GL_MODELVIEW_MATRIX = 0x0BA6;
  int GL_PROJECTION_MATRIX = 0x0BA7;
  int GL_BLEND = 0x0BE2;
  int GL_COMPILE = 0x1300;
  int GL_BYTE = 0x1400;
  int GL_MODELVIEW = 0x1700;
  int GL_PROJECTION = 0x1701;
  int GL_RGBA = 0x1908;
  int GL_FLAT = 0x1D00;
  int GL_SMOOTH = 0x1D01;
  int GL_MODULATE = 0x2100;
  int GL_TEXTURE_ENV_MODE = 0x2200;
  int GL_TEXTURE_ENV = 0x2300;
  int GL_NEAREST = 0x2600;
  int GL_TEXTURE_MAG_FILTER = 0x2800;
  int GL_TEXTURE_MIN_FILTER = 0x2801;
  int GL_TEXTURE_WRAP_S = 0x2802;
  int GL_TEXTURE_WRAP_T = 0x2803;
  int GL_REPEAT = 0x2901;
  int GL_COLOR_BUFFER_BIT = 0x4000;
  int GL_LIGHT0 = 0x4000;
  int GL_TEXTURE_3D = 0x806F;
  int GL_TEXTURE_WRAP_R = 0x8072;
  int GL_FRAGMENT_SHADER = 0x8B30;
  int GL_VERTEX_SHADER = 0x8B31;
  int GL_LINK_STATUS = 0x8B82;
  int GL_INFO_LOG_LENGTH = 0x8B84;
  int GL_GEOMETRY_SHADER_EXT = 0x8DD9;

  default void glAttachShader(int program, int shader) {
  }

  default void glBegin(int mode) {
  }

  default void glBindTexture(int target, int texture) {
  }

  default void glBlendFunc(int sfactor, int dfactor) {
  }

  default void glCallList(int list) {
  }

  default void glClear(int mask) {
  }

  default void glClearColor(float red, float green, float blue, float alpha) {
  }

  default void glColor3f(float red, float green, float blue) {
  }

  default void glColor4f(float red, float green, float blue, float alpha) {
  }

  default void glCompileShader(int shader) {
  }

  /**
   * Always 0 here, whereas OpenGL gives a nonzero program name and returns 0 only on failure.
   */
  default int glCreateProgram() {
    return 0;
  }

  default int glCreateShader(int type) {
    return 0;
  }

  default void glDisable(int cap) {
  }

  default void glDrawPixels(int width, int height, int format, int type, Buffer pixels) {
  }

  default void glEnable(int cap) {
  }

  default void glEnd() {
  }

  default void glEndList() {
  }

  /**
   * Writes no names into textures, which keeps whatever the caller put there; OpenGL fills in n
   * texture names.
   */
  default void glGenTextures(int n, int[] textures, int offset) {
  }

  default void glGetDoublev(int pname, double[] params, int offset) {
  }

  /**
   * Reports no error whatever was called before, unlike a real context.
   */
  default int glGetError() {
    return GL_NO_ERROR;
  }

  default void glGetFloatv(int pname, float[] params, int offset) {
  }

  default void glGetIntegerv(int pname, int[] params, int offset) {
  }

  default void glGetProgramInfoLog(int program, int bufSize, int[] length, int lengthOffset,
      byte[] infoLog, int infoLogOffset) {
  }

  /**
   * Leaves params as passed, so a GL_LINK_STATUS query reads whatever the array held; OpenGL
   * writes the status.
   */
  default void glGetProgramiv(int program, int pname, int[] params, int offset) {
  }

  default void glGetShaderInfoLog(int shader, int bufSize, int[] length, int lengthOffset,
      byte[] infoLog, int infoLogOffset) {
  }

  default void glGetShaderiv(int shader, int pname, int[] params, int offset) {
  }

  default void glLinkProgram(int program) {
  }

  default void glLoadIdentity() {
  }

  default void glMatrixMode(int mode) {
  }

  default void glMultMatrixf(float[] m, int offset) {
  }

  default void glNewList(int list, int mode) {
  }

  default void glNormal3f(float nx, float ny, float nz) {
  }

  default void glOrtho(double left, double right, double bottom, double top, double zNear,
      double zFar) {
  }

  default void glPopMatrix() {
  }

  default void glPushMatrix() {
  }

  default void glRasterPos2i(int x, int y) {
  }

  default void glRasterPos3d(double x, double y, double z) {
  }

  default void glRasterPos3f(float x, float y, float z) {
  }

  default void glRotatef(float angle, float x, float y, float z) {
  }

  default void glScalef(float x, float y, float z) {
  }

  default void glShadeModel(int mode) {
  }

  default void glShaderSource(int shader, int count, String[] string, IntBuffer length) {
  }

  default void glTexCoord3f(float s, float t, float r) {
  }

  default void glTexEnvf(int target, int pname, float param) {
  }

  default void glTexImage3D(int target, int level, int internalFormat, int width, int height,
      int depth, int border, int format, int type, Buffer pixels) {
  }

  default void glTexParameteri(int target, int pname, int param) {
  }

  default void glTexSubImage3D(int target, int level, int xoffset, int yoffset, int zoffset,
      int width, int height, int depth, int format, int type, Buffer pixels) {
  }

  default void glTranslatef(float x, float y, float z) {
  }

  default void glUseProgram(int program) {
  }

  default void glVertex3f(float x, float y, float z) {
  }

  default void glViewport(int x, int y, int width, int height) {
  }
}
