package simulator.sr.ssa.observer_db;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.dormelix.SimSystem;

/**
 * Formats the data from the database.
 *
 */
public class SRDBDataFormatter {

  private static final String DBNAME = "srsim";

  private static final String USER = "james";

  private static final String PWD = "DB_PASSWORD";

  private static final String SEP = ";";

  private static final boolean GERMAN_NUMBER = true;

  private Connection conn = null;

  private static final long[] UIDS = { 776 };

  private static Set<String> species = new HashSet<>(Arrays.asList(new String[0]));

  private static String projid = "wnt111"; //$NON-NLS-1$

  private static int vmid = 3;

  public SRDBDataFormatter() {
    initConnection();
  }

  /**
   * Writes one semicolon-separated file per uid in UIDS. The species set is loaded from the first
   * uid only and reused for every later file.
   */
  public void formatData() throws SQLException, IOException {
    for (int i = 0; i < UIDS.length; i++) {
      String outPath = "C:\\experiment-" + projid + "-" + vmid + "-" + i + ".csv"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

      try (BufferedWriter out = new BufferedWriter(new FileWriter(outPath, false))) {

        Map<Double, Long> timePoints = loadTimePoints(UIDS[i]);

        // The set starts empty, so the species names are read from the database. After that the
        // same column set is kept for every uid.
        if (species.isEmpty()) {
          species = loadSpeciesNames(UIDS[i]);
        }

        Map<Long, Map<String, Long>> amounts = loadAmounts(UIDS[i]);

       writeHeader(out);
        writeTimePoints(timePoints, amounts, out);
      }
    }
    System.out.println("done"); //$NON-NLS-1$
  }



  /**
   * Load the amounts of all species at each time point.
   * 
   * @param uid
   *          The uid of the simulation run.
   * @return A map with time id as key and the name-amount map as value.
   * @throws SQLException
   *           Something wrong happened.
   */
  private Map<Long, Map<String, Long>> loadAmounts(long uid) throws SQLException {
    ResultSet result =
        query("SELECT timeid,name,value FROM speciesamounts WHERE uid = \"" + uid //$NON-NLS-1$
            + "\" AND vmid=\"" + vmid + "\" AND projid = \"" + projid + "\";"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
    Map<Long, Map<String, Long>> amounts = new HashMap<>();
    // A new inner map is started whenever timeid changes from the previous row. This assumes rows
    // for one time id arrive next to each other. If they don't, a later group replaces the earlier
    // map for that id.
    long ctid = -1;
    Map<String, Long> amountsAtTime = new HashMap<>();
    while (result.next()) {
      long tid = result.getLong("timeid"); //$NON-NLS-1$

      if (ctid != tid) {
        ctid = tid;
        amountsAtTime = new HashMap<>();
        amounts.put(tid, amountsAtTime);
      }

      String name = result.getString("name"); //$NON-NLS-1$
      // Names outside the loaded species set are left out, so every row lines up with the header
      // columns.
      if (species.contains(name)) {
        long value = result.getLong("value"); //$NON-NLS-1$

        amountsAtTime.put(name, value);
      }
    }
    return amounts;
  }

  /**
   * Load time points.
   * 
   * @param uid
   *          The uid of the simulation run.
   * @return Map: time as double to time id.
   * @throws SQLException
   *           Something wrong happened.
   */
  private Map<Double, Long> loadTimePoints(long uid) throws SQLException {
    ResultSet result =
        query("SELECT id,value FROM timepoints WHERE uid = \"" + uid + "\" AND vmid=\"" + vmid //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            + "\" AND projid = \"" + projid + "\";"); //$NON-NLS-1$ //$NON-NLS-2$
    // Keyed by time value. Two ids with the same time keep only the last one read.
    Map<Double, Long> timePoints = new HashMap<>();
    while (result.next()) {
      timePoints.put(result.getDouble("value"), result.getLong("id")); //$NON-NLS-1$ //$NON-NLS-2$
    }
    return timePoints;
  }

  /**
   * Get the names of all species.
   * 
   * @param uid
   *          The uid of the simulation run.
   * @return A set with the names. Ordered according to String.compareTo().
   * @throws SQLException
   *           Something wrong happened.
   */
  private Set<String> loadSpeciesNames(long uid) throws SQLException {
    ResultSet result =
        query("SELECT DISTINCT name FROM speciesamounts WHERE uid = \"" + uid + "\" AND vmid=\"" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            + vmid + "\" AND projid = \"" + projid + "\";"); //$NON-NLS-1$ //$NON-NLS-2$
    // TreeSet sorts the names, so the header columns and the value columns come out in the same
    // order.
    Set<String> names = new TreeSet<>();
    while (result.next()) {
      names.add(result.getString("name")); //$NON-NLS-1$
    }
    return names;
  }

  /**
   * Writes the header.
   * 
   * @param out
   *          The output stream.
   * @throws IOException
   *           Something wrong happened.
   */
  private void writeHeader(BufferedWriter out) throws IOException {
    out.write("time"); //$NON-NLS-1$
    for (String name : species) {
      out.write(SEP + name);
    }
    out.newLine();
  }

  /**
   * Write times.
   * 
   * @param timepoints
   *          Map: Time to timeid.
   * @param amounts
   *          Map: TimeID to Species to amount.
   * @param out
   *          The output stream.
   * @throws IOException
   *           Something wrong happened.
   */
  private void writeTimePoints(Map<Double, Long> timepoints,
      Map<Long, Map<String, Long>> amounts, BufferedWriter out) throws IOException {
    // Rows come out in ascending time order, whatever order the database returned them in.
    TreeSet<Double> sortedTimePoints = new TreeSet<>(timepoints.keySet());

    for (double time : sortedTimePoints) {
      long tId = timepoints.get(time);

      // Turns the decimal point into a comma, for example 12.5 becomes "12,5". The ";" separator
      // keeps that comma from splitting a field.
      out.write(("" + time).replaceAll("\\.", "," //$NON-NLS-1$ //$NON-NLS-2$
          ));
      Map<String, Long> amountsAtTime = amounts.get(tId);

      for (String name : species) {
        // A species with no entry at this time point is written as 0, so every row has a value for
        // each header column.
        if (amountsAtTime.containsKey(name)) {
          out.write(SEP + amountsAtTime.get(name));
        } else {
          out.write(SEP + "0"); //$NON-NLS-1$
        }
      }
      out.newLine();
    }
  }

  /**
   * Helper method.
   * 
   * @param command
   *          The command that shell be execute.
   * @return The result of the MySQL command.
   * @throws SQLException
   *           Something wrong happened.
   */
  private ResultSet query(String command) throws SQLException {
    // the statement stays open, closing it would close the returned result set
    Statement st = conn.createStatement();

    st.execute(command);

    return st.getResultSet();
  }

  private void initConnection() {
    try {
      conn =
          DriverManager.getConnection("jdbc:mysql://localhost/" + DBNAME, //$NON-NLS-1$
              USER, PWD);

    } catch (SQLException ex) {
      SimSystem.report(ex);
    }
  }

  /**
   * The main method.
   * 
   * @param args
   *          Command line arguments.
   */
  public static void main(String[] args) {

    try {
      new SRDBDataFormatter().formatData();
    } catch (SQLException | IOException e) {
      SimSystem.report(e);
    }
  }
}
