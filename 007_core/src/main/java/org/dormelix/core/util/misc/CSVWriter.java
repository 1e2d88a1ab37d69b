package org.dormelix.core.util.misc;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Writes tables as comma separated values.
 */
public final class CSVWriter {

  private CSVWriter() {
  }

  /**
   * Writes one line per row, the row's values separated by commas; a null row gives an empty
   * line.
   */
  public static void writeResult(Object[][] results, String fileName) throws IOException {
    // FileWriter replaces any existing file. The writer is closed even if printing a row throws.
    try (PrintWriter out = new PrintWriter(new FileWriter(fileName))) {
      for (Object[] row : results) {
        if (row != null) {
          // Values are written by their string form, without quoting; a null value prints as
          // "null".
          out.print(Strings.getSeparatedList(row, ","));
        }
        out.println();
      }
    }
  }
}
