/*
 * Runs the launcher's guise command in-process with a normal-sample problem scheme, two means and
 * three replications, captures what it prints to standard output, and checks one aggregated line
 * per configuration.
 */
package guise.workflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import guise.algorithmselection.problemgenerator.NormalSampleGenerator;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.dormelix.Launcher;
import org.junit.Test;

/** The launcher's guise command runs the multi-configuration workflow to its results. */
public class GuiseCommandTest {

  @Test
  public void runsEachConfigurationToItsAggregatedResult() throws Exception {
    PrintStream out = System.out;
    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    // Standard output is swapped for a buffer and restored in finally, so the launcher's printing
    // is captured and the real stream comes back even if it throws.
    System.setOut(new PrintStream(buffer, true));
    try {
      // "mean=5,10" gives two configurations, each with deviation 0.1 and three replications.
      Launcher.main(new String[] {"guise", "problemScheme:" + NormalSampleGenerator.class.getName(),
          "mean=5,10", "deviation=0.1", "--replications", "3"});
    } finally {
      System.setOut(out);
    }
    String[] lines = buffer.toString().trim().split("\n");
    // Three lines: a first line that is not checked, then one per configuration.
    assertEquals(3, lines.length);
    // Both key orders are accepted because the printed assignment is in map form, whose order is
    // not relied on.
    assertTrue(lines[1], lines[1].startsWith("{deviation=0.1, mean=5}\t")
        || lines[1].startsWith("{mean=5, deviation=0.1}\t"));
    // The second tab-separated field is the aggregated result; with deviation 0.1 the mean of
    // three samples should land within 0.2 of the configured mean.
    assertEquals(5, Double.parseDouble(lines[1].split("\t")[1]), 0.2);
    assertEquals(10, Double.parseDouble(lines[2].split("\t")[1]), 0.2);
  }
}
