package org.dormelix.core.util.misc;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URI;
import java.net.URISyntaxException;

import org.dormelix.core.serialization.SerialisationUtils;

/**
 * File helpers.
 */
public final class Files {

  private Files() {
  }

  /**
   * Returns the URI of the file ("file:" scheme, absolute path).
   */
  public static URI getURIFromFile(File file) throws URISyntaxException {
    // toURI().getPath() gives the decoded absolute path, with a trailing slash for an existing
    // directory. This URI constructor quotes the characters a URI may not hold.
    return new URI("file", null, file.getAbsoluteFile().toURI().getPath(), null);
  }

  /**
   * Writes the object to the file with Java serialisation; an object whose class has a constructor
   * delegate ({@link SerialisationUtils}) is written as the arguments its delegate gives.
   */
  public static void save(Object object, String fileName) throws IOException {
    try (ObjectOutputStream out = new ObjectOutputStream(
        new BufferedOutputStream(new FileOutputStream(fileName))) {
      {
        // Without this call the stream never calls replaceObject.
        enableReplaceObject(true);
      }

      @Override
      protected Object replaceObject(Object obj) {
        // This runs for every object in the graph, not only the top one. Whatever it returns is
        // written in place of obj.
        return SerialisationUtils.replace(obj);
      }
    }) {
      out.writeObject(object);
    }
  }

  /**
   * Reads an object written by {@link #save(Object, String)}, rebuilding the objects written as
   * constructor arguments through that constructor.
   */
  public static Object load(String fileName) throws IOException, ClassNotFoundException {
    try (ObjectInputStream in =
        new ObjectInputStream(new BufferedInputStream(new FileInputStream(fileName))) {
          {
            // Without this call resolveObject is never called, and the written arguments come back
            // unchanged.
            enableResolveObject(true);
          }

          @Override
          protected Object resolveObject(Object obj) throws IOException {
            return SerialisationUtils.resolve(obj);
          }
        }) {
      return in.readObject();
    }
  }
}
