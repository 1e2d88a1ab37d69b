/*
 * Stores a model run in a database through the storage observer and checks that the data formatter
 * exports exactly the expected rows. A second observer records in memory the rows the storage
 * observer should write: the first step at or after each multiple of 10 time units, time with a
 * decimal comma, then the amounts in the sorted order of the species keys. The test is skipped
 * when no database connection can be made, removes the run's rows before and after, and deletes
 * the exported file at the end.
 */
package simulator.sr.ssa.observer_db;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import model.sr.SRModel;

import org.dormelix.core.math.random.generators.mersennetwister.MersenneTwister;
import org.dormelix.core.observe.Observer;
import org.junit.Assume;
import org.junit.Test;

import examples.sr.WntCommunication;
import simulator.sr.ssa.SSAProcessor;
import simulator.sr.ssa.state.SSAProcessorState;

public class SRDBStorageObserverTest {

  /**
   * Removes every row of the uid from both tables; called before the run so stale rows are gone,
   * and in finally to leave the database as found.
   */
  private static void delete(Connection c, long uid) throws SQLException {
    for (String table : new String[] { "timepoints", "speciesamounts" }) {
      try (PreparedStatement st = c.prepareStatement("DELETE FROM " + table + " WHERE uid = ?")) {
        st.setLong(1, uid);
        st.execute();
      }
    }
  }

  @Test
  public void storedRunIsExportedByTheFormatter() throws Exception {
    Connection c = null;
    try {
      c = DriverManager.getConnection("jdbc:mysql://localhost/srsim", "james", "DB_PASSWORD");
    } catch (SQLException e) {
      // A missing connection skips the test instead of failing it.
      Assume.assumeNoException(e);
    }
    SRModel model = new WntCommunication(new HashMap<String, Object>());
    SSAProcessor p = new SSAProcessor(model, new MersenneTwister(5));
    // The run's rows are identified by the state's simple id.
    long uid = p.getState().getSimpleId();
    File out = new File("C:\\experiment-wnt111-3-0.csv");
    try {
      delete(c, uid);
      p.getState().registerObserver(new SRDBStorageObserver());
      // the rows the observer should have stored: one per 10 time units
      final List<String> expected = new ArrayList<>();
      p.getState().registerObserver(new Observer<SSAProcessorState>() {
        @Override
        public void update(SSAProcessorState s) {
          // A row is due when time reaches the next multiple of 10: at the first step, then at the
          // first step at or past 10.
          if (s.getTime() >= expected.size() * 10) {
            TreeMap<Object, Integer> sorted = new TreeMap<>(s.getModel().getObjectMapping());
            // Time with its decimal point turned into a comma, then each amount after a semicolon.
            StringBuilder row = new StringBuilder(("" + s.getTime()).replace('.', ','));
            for (int ix : sorted.values()) {
              row.append(';').append(s.getModel().getState().get(ix));
            }
            expected.add(row.toString());
          }
        }
      });
      // Stepping up to time 15 makes exactly two rows due, the first step and the first step at or
      // past 10.
      while (p.getTime() < 15) {
        p.executeNextStep();
      }
      // the formatter exports the uids of its UIDS array: point it at this run
      Field uids = SRDBDataFormatter.class.getDeclaredField("UIDS");
      // The static array is made accessible and its first entry set to this run's uid before main
      // runs.
      uids.setAccessible(true);
      ((long[]) uids.get(null))[0] = uid;
      SRDBDataFormatter.main(new String[0]);
      List<String> rows = Files.readAllLines(out.toPath());
      // The header lists time and the species in sorted order, the same order as the expected
      // rows.
      assertEquals("time;Axin00;AxinP00;BetaCyt00;BetaNuc00;G100;W;W00", rows.get(0));
      assertEquals(expected, rows.subList(1, rows.size()));
      // Two rows for 15 time units also keep the equality above from passing on two empty lists.
      assertEquals(2, expected.size());
    } finally {
      delete(c, uid);
      out.delete();
    }
  }
}
