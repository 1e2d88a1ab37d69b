package org.dormelix.core.data.runtime;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Serializable;
import java.io.UncheckedIOException;
import java.util.Arrays;

import org.dormelix.core.util.id.IUniqueID;

/**
 * A data storage that appends each value it is given as a line
 * {@code experiment;task;dataID;attribute;time;value} to a CSV file.
 */
public class CSVFileDataStorage implements IWriteReadDataStorage {

  private final PrintWriter out;

  private Serializable experimentID;

  private Serializable taskID;

  public CSVFileDataStorage(File file) {
    try {
      // Append mode keeps earlier lines; auto-flush writes each line out at println.
      out = new PrintWriter(new FileWriter(file, true), true);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  @Override
  public Serializable setExperimentID(IUniqueID experimentID) {
    // Written with toString(); before this call the column reads "null".
    this.experimentID = experimentID;
    return experimentID;
  }

  @Override
  public Serializable setComputationTaskID(Serializable parentID, IUniqueID configurationID,
      IUniqueID taskID) {
    this.taskID = taskID;
    return taskID;
  }

  /**
   * Synchronized, so lines written from several threads don't interleave.
   */
  @Override
  public synchronized void writeData(long dataID, String attribute, double time, Object value) {
    // an array (of arrays, too) is written as its numbers, e.g. [[5, 0], [0, 1]]
    String text = Arrays.deepToString(new Object[] {value});
    // Wrapping the value in an array lets deepToString print primitive arrays too; the outer
    // brackets are then cut off. For example, 3.5 gives "[3.5]" and is written as 3.5, and null is
    // written as null.
    out.println(experimentID + ";" + taskID + ";" + dataID + ";" + attribute + ";" + time + ";"
        + text.substring(1, text.length() - 1));
  }
}
