// Stand-in for the JOGL 1 class of the same name (no native OpenGL library is available here):
// only the call the viones viewer makes.
package com.sun.opengl.util;

import java.io.IOException;
import java.io.InputStream;

public class StreamUtil {

  /** @return all bytes of the stream, which is read to its end */
  public static byte[] readAll(InputStream stream) throws IOException {
    return stream.readAllBytes();
  }
}
