/*
 * Shared base for value functions: keeps the option list and the action count derived from it, and
 * stores and restores the per-state count and value map through Java object serialization under
 * the given name plus _data.
 */
package simulator.adaptive.valuefunction;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import org.dormelix.SimSystem;
import org.dormelix.core.parameters.ParameterBlock;
import org.dormelix.core.util.misc.Pair;

import simulator.adaptive.State;

/**
 * Abstract value function - available data, previously discovered data and the names of the files this data is saved
 * to.
 * 
 */
public abstract class AbstractValueFunction implements IValueFunction {

  /**
   * Number of allowed actions the value function should store.
   */
  protected int numOfActions;

  /**
   * List of available action parameterisations.
   */
  protected List<ParameterBlock> options;

  /**
   * Data of previous selected actions: per state the number of selections and the value of each action.
   */
  protected Map<State, Pair<List<Integer>, List<Double>>> data =
      new HashMap<State, Pair<List<Integer>, List<Double>>>();

  /**
   * Name of the stored value function.
   */
  protected String fileName;

  @Override
  public List<ParameterBlock> getOptions() {
    return options;
  }

  @Override
  public void setOptions(List<ParameterBlock> options) {
    // The action count always follows the size of the latest option list.
    numOfActions = options.size();
    this.options = options;
  }

  @Override
  public synchronized void save(String fileName) {
    // The check compares references, so it rejects a call where both names are null or are the
    // same String object.
    if (fileName == this.fileName) {
      String errorMessage =
          "The value function data could not be saved, because the given file name was "
              + "equal to the attribute file name (including the case that there are no file "
              + "names at all)";
      SimSystem.report(Level.INFO, errorMessage);
      throw new RuntimeException(errorMessage);
    }

    // A null argument falls back to the stored name; save("run1") writes the file run1_data.
    String name = fileName != null ? fileName : this.fileName;
    name += "_data";

    try (FileOutputStream fos = new FileOutputStream(name);
        ObjectOutputStream oos = new ObjectOutputStream(fos);) {

      oos.writeObject(data);

      oos.flush();
      oos.close();

    } catch (FileNotFoundException e) {
      // Write failures are only printed, so callers are not told the data was not saved.
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  @Override
  public void read(String fileName) {

    // Existing data is dropped first, so a failed read leaves an empty map rather than the old
    // one.
    data.clear();

    try (FileInputStream fis = new FileInputStream(fileName + "_data");
        ObjectInputStream ois = new ObjectInputStream(fis);) {

      // The deserialized map replaces the field object instead of being copied into it.
      data = (Map<State, Pair<List<Integer>, List<Double>>>) ois.readObject();

      ois.close();

    } catch (IOException e) {
      String errorMessage =
          "Could not read the options of the " + fileName + "_options file or the data "
              + "from the " + fileName + "_data file:" + e + "!";
      SimSystem.report(Level.INFO, errorMessage);
      data.clear();
    } catch (ClassNotFoundException e) {
      String errorMessage = "The class of an object of the options of data is invalid: " + e;
      SimSystem.report(Level.INFO, errorMessage);
      data.clear();
    }
  }
}
