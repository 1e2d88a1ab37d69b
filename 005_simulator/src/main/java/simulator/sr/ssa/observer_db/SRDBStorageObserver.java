package simulator.sr.ssa.observer_db;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Map;

import model.sr.IState;

import org.dormelix.SimSystem;
import org.dormelix.core.base.IEntity;
import org.dormelix.core.data.storage.IDataStorage;
import org.dormelix.core.observe.StorageObserver;

import simulator.sr.ssa.state.SSAProcessorState;

/**
 * 
 * Observer that stores time points and species amounts of a simulation run into a MySQL database.
 * 
 */
public class SRDBStorageObserver extends StorageObserver<IEntity, IDataStorage> {

  private static final String DB_NAME = "srsim"; //$NON-NLS-1$

  private static final String USER = "james"; //$NON-NLS-1$

  private static final String PWD = "DB_PASSWORD"; //$NON-NLS-1$

  private static String projName = "wnt111"; //$NON-NLS-1$

  private int vmId = 3;

  private double writeInterval = 10;

  private double next = 0;

  private Connection conn = null;

  /**
   * Unique ID of the current simulation run. Equals the uID of the entity containing the state.
   */
  private long currentUID;

  private int step = 0;
  
	private double time;
	
	private SSAProcessorState state;

  /**
   * Creates a new storage observer.
   */
  public SRDBStorageObserver() {
    initConnection();
  }

  private void initConnection() {
    try {
      conn = DriverManager.getConnection("jdbc:mysql://localhost/" //$NON-NLS-1$
              + DB_NAME, USER, PWD);
    } catch (SQLException ex) {
      SimSystem.report(ex);
    }
  }

  @Override
  public void update(IEntity entity) {
    // A different entity id marks a new run. The step counter and the next write time reset, so
    // time points restart at 0.
    long uId = entity.getSimpleId();
    if (uId != currentUID) {
      step = 0;
      currentUID = uId;
      next = 0;
      step = 0;
    }
    if (entity instanceof SSAProcessorState) {
      state = (SSAProcessorState) entity;
      time = state.getTime();
      try {
        // A snapshot is taken at most once per writeInterval. With interval 10, updates at 0, 3
        // and 12 store only at 0 and 12. Between writes the threshold rises by exactly 10, not up
        // to the current time.
        if (time >= next) {
          addTimePoint();
          addSpeciesAmounts();
          next += writeInterval;
        }
      } catch (SQLException e) {
        SimSystem.report(e);
      }
      // Counts every update, not just the stored ones, so stored step values can skip numbers.
      step++;

    } 
      
  }

  /**
   * Adds the current time point.
   */
  private void addTimePoint() throws SQLException {
    try (Statement st = conn.createStatement()) {
      st.execute("INSERT INTO timepoints VALUES (\"" + projName + "\"," + vmId + ",\""
          + currentUID + "\"," + step + "," + time + ");"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
    }
  }

  /**
   * Adds all species amounts at the current time point.
   */
  private void addSpeciesAmounts() throws SQLException {

    IState stateVector = state.getModel().getState();
    Map<Object, Integer> mapping = state.getModel().getObjectMapping();
    StringBuilder comm =
        new StringBuilder("INSERT INTO speciesamounts VALUES "); //$NON-NLS-1$
    // Builds one six-placeholder group per species. The trailing comma is cut off below.
    for (int i = 0; i < mapping.size(); i++) {
      comm.append(" (?,?,?,?,?,?),"); //$NON-NLS-1$
    }
    try (PreparedStatement st = conn.prepareStatement(comm.substring(0, comm.length() - 1) + ";")) { //$NON-NLS-1$
      int p = 1;
      // Parameters are filled six per entry, in the order of the groups, so the count must match
      // mapping.size() exactly.
      for (Map.Entry<Object, Integer> entry : mapping.entrySet()) {
        st.setString(p++, projName);
        st.setString(p++, String.valueOf(vmId));
        st.setString(p++, String.valueOf(currentUID));
        st.setInt(p++, step);
        st.setString(p++, String.valueOf(entry.getKey()));
        st.setObject(p++, stateVector.get(entry.getValue()));
      }
      st.execute();
    }
  }
}
