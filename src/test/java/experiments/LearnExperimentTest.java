/*
 * Runs a learning experiment in a temporary folder on the adaptive-simulation test model. It then
 * loads the saved Q-learning table through the registry and requires the table to record more than
 * one visit.
 */
package experiments;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.dormelix.SimSystem;
import org.dormelix.core.parameters.ParameterBlock;
import org.dormelix.core.util.misc.Pair;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import experiments.examples.MLRulesLearn;
import simulator.adaptive.AdaptiveSimulationTest;
import simulator.adaptive.valuefunction.QLearning;
import simulator.adaptive.valuefunction.QLearningFactory;
import simulator.adaptive.valuefunction.plugintype.AbstractValueFunctionFactory;
import simulator.adaptive.valuefunction.plugintype.ValueFunctionFactory;

public class LearnExperimentTest {

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void savesTheLearnedTableAndExploitsIt() throws Exception {
    File dir = tmp.newFolder();
    File model = new File(dir, "learn.mlrj");
    // getBytes uses the platform default charset to write the model text.
    Files.write(model.toPath(), AdaptiveSimulationTest.MODEL.getBytes());
    // The arguments are positional. The folder, the base name learn and the model URI come first,
    // which is why the file checked below is learn_0 in that same folder.
    new MLRulesLearn(new String[] {dir.getPath(), "learn", model.toURI().toString(), "1", "1", "1",
        "3", "100000", "10", "1", "1"}).executeExperiment();

    // the exploit round wrote the block runtimes
    assertTrue(new File(dir, "learn_0").length() > 0);
    // The registry builds the value function from the stored table, whose path is passed as the
    // file name parameter.
    ParameterBlock b = new ParameterBlock(QLearningFactory.class.getName())
        .addSubBl(QLearningFactory.FILE_NAME, dir.getPath() + "/learn_0");
    QLearning read = (QLearning) SimSystem.getRegistry()
        .<ValueFunctionFactory, AbstractValueFunctionFactory>getFactory(
            AbstractValueFunctionFactory.class, b).create(b);
    // Sums every count in the first list of each table entry, across all entries.
    int visits = 0;
    for (Pair<List<Integer>, List<Double>> entry : read.getData().values()) {
      for (int n : entry.getFirstValue()) {
        visits += n;
      }
    }
    // More than one visit means more than a single entry was recorded overall.
    assertTrue(visits > 1);
  }
}
