package org.dormelix.core.data.runtime;

import java.io.Serializable;

import org.dormelix.core.data.storage.IDataStorage;
import org.dormelix.core.util.id.IUniqueID;

/**
 * A data storage that is written while computations run: data are filed under an experiment and
 * a computation task, then by data id, attribute and time.
 */
public interface IWriteReadDataStorage extends IDataStorage {

  /** @return the storage's key of the experiment */
  Serializable setExperimentID(IUniqueID experimentID);

  /** @return the storage's key of the computation task within its parent */
  Serializable setComputationTaskID(Serializable parentID, IUniqueID configurationID,
      IUniqueID taskID);

  /**
   * BaseExperiment hands one storage to the observers of all its replications, so calls may come
   * from several runs.
   */
  void writeData(long dataID, String attribute, double time, Object value);
}
