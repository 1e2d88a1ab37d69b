/*
 * Tests the adaptive simulation parts: a Q-learning value function fed by hand-made rewards, the
 * selection strategies that read it, and a full experiment in which an adaptive processor switches
 * between configurations. The unit tests build states and a three-action QLearning through small
 * helpers, then call addEntry in order, since each entry is only settled once the next state is
 * known. The strategy tests create each strategy through the plugin registry from a parameter
 * block and sample it many times to see which actions it can return. The last test runs a model
 * file through an experiment and afterwards reads the run, the processor state and the learned
 * counts.
 */
package simulator.adaptive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.dormelix.SimSystem;
import org.dormelix.core.experiments.BaseExperiment;
import org.dormelix.core.experiments.ComputationTaskRuntimeInformation;
import org.dormelix.core.experiments.IExecutionListener;
import org.dormelix.core.factories.IContext;
import org.dormelix.core.parameters.ParameterBlock;
import org.dormelix.core.simulationrun.SimulationRun;
import org.dormelix.core.util.misc.Pair;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import simulator.adaptive.strategy.EpsilonGreedyDecreasingFactory;
import simulator.adaptive.strategy.EpsilonGreedySelectionFactory;
import simulator.adaptive.strategy.ISelectionStrategy;
import simulator.adaptive.strategy.RandomSelectionFactory;
import simulator.adaptive.strategy.StaticSelectionFactory;
import simulator.adaptive.strategy.plugintype.AbstractSelectionStrategyFactory;
import simulator.adaptive.strategy.plugintype.SelectionStrategyFactory;
import simulator.adaptive.valuefunction.QLearning;
import simulator.mlrules.population.revised.processor.ssa.adaptive.MLRulesAdaptiveSimulationProcessorFactory;
import simulator.mlrules.population.revised.processor.ssa.state.IMLRulesRevisedProcessorState;

public class AdaptiveSimulationTest {

  /** A model that never runs dry: 50 molecules switch between A and B. */
  public static final String MODEL = "species { A; B; }\ninitial { 50 A; }\n"
      + "rules {\n  A -> B @ 1;\n  B -> A @ 1;\n}\n";

  /**
   * JUnit creates a fresh folder for each test and deletes it afterwards; the experiment test
   * writes its model file there.
   */
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /**
   * A run with no model or configuration, used only as the context argument of addEntry.
   */
  private final IContext ctx = new SimulationRun(null, null);

  /**
   * Builds a state whose only data is the given name under the key source.feature.
   */
  private static State state(String name) {
    HashMap<String, Object> data = new HashMap<>();
    data.put("source.feature", name);
    return new State(data);
  }

  /**
   * Three empty parameter blocks give the value function three options, so actions 0 to 2 exist
   * and every value list below has three entries.
   */
  private static QLearning qLearning(double gamma) {
    QLearning q = new QLearning(gamma, null);
    q.setOptions(Arrays.asList(new ParameterBlock(), new ParameterBlock(), new ParameterBlock()));
    return q;
  }

  @Test
  public void qLearningUpdatesAfterKnownRewards() {
    QLearning q = qLearning(0.5);
    State s = state("s");
    State t = state("t");
    q.addEntry(s, 0, 1.0, ctx); // pending until the next state is known
    q.addEntry(t, 1, 2.0, ctx); // Q(s,0) = 1 + 0.5 * max Q(t) (0) = 1
    q.addLastEntry(s, 0, 4.0, ctx); // Q(t,1) = 2 + 0.5 * 1; Q(s,0) = 1 + (4 - 1) / 2
    // Only action 0 of s was taken, twice, so its value list is 2.5, 0, 0 and its count list 2, 0,
    // 0; the last entry has no successor, so its target is the reward 4 alone.
    assertEquals(Arrays.asList(2.5, 0.0, 0.0), q.getValuesOfState(s));
    assertEquals(Arrays.asList(2, 0, 0), q.getNumbersOfState(s));
    assertEquals(2.5, q.getValueOfStateActionPair(t, 1), 1e-12);
  }

  /**
   * The block names the factory class, sets three actions and one option; the registry returns the
   * selection strategy factory matching the block, which creates the strategy from that same
   * block.
   */
  private static ISelectionStrategy strategy(Class<?> factory, String key, Object value) {
    ParameterBlock b = new ParameterBlock(factory.getName())
        .addSubBl(SelectionStrategyFactory.NUM_OF_ACTIONS, 3).addSubBl(key, value);
    return SimSystem.getRegistry().<SelectionStrategyFactory, AbstractSelectionStrategyFactory>
        getFactory(AbstractSelectionStrategyFactory.class, b).create(b);
  }

  /**
   * Calls the strategy n times on one state and keeps the distinct actions, so a one-element set
   * means it chose that action in every try.
   */
  private static Set<Integer> picks(ISelectionStrategy strategy, State s, QLearning q, int n) {
    Set<Integer> result = new HashSet<>();
    for (int i = 0; i < n; i++) {
      result.add(strategy.nextAction(s, q));
    }
    return result;
  }

  @Test
  public void strategiesChooseByTheirRules() {
    QLearning q = qLearning(0.0);
    State s = state("s");
    State unknown = state("u");
    q.addEntry(s, 0, 1.0, ctx);
    q.addEntry(s, 2, 2.0, ctx);
    q.addEntry(s, 0, 0.0, ctx); // values of s: 1, 0 (never tried), 2; 2 visits
    // With 200 tries a uniform choice misses one of three actions with chance about 3 * (2/3)^200,
    // so the all sets are reliable; 30 tries suffice where only one action is expected.
    Set<Integer> all = new HashSet<>(Arrays.asList(0, 1, 2));

    String eps = EpsilonGreedySelectionFactory.EPSILON;
    // With epsilon 0 the greedy choice is action 2, the highest value of s.
    assertEquals(Set.of(2), picks(strategy(EpsilonGreedySelectionFactory.class, eps, 0.0), s, q, 30));
    // an Integer, as the command line's "epsilon=1" gives it
    assertEquals(all, picks(strategy(EpsilonGreedySelectionFactory.class, eps, 1), s, q, 200));
    // In a state the value function has never seen, all actions tie, and the greedy choice is
    // expected to spread over all three.
    assertEquals(all, picks(strategy(EpsilonGreedySelectionFactory.class, eps, 0.0), unknown, q, 200));

    // chance of a random choice: epsilon / visits of the state
    assertEquals(Set.of(2), picks(strategy(EpsilonGreedyDecreasingFactory.class, eps, 0), s, q, 30));
    // Epsilon 5 over 2 visits of s is above 1, so every choice is random.
    assertEquals(all, picks(strategy(EpsilonGreedyDecreasingFactory.class, eps, 5), s, q, 200));

    // In s the random strategy is expected to return only action 1, the one never tried there; in
    // the unknown state every action is untried.
    assertEquals(Set.of(1), picks(strategy(RandomSelectionFactory.class, "x", 0), s, q, 30));
    assertEquals(all, picks(strategy(RandomSelectionFactory.class, "x", 0), unknown, q, 200));

    ISelectionStrategy fixed =
        strategy(StaticSelectionFactory.class, StaticSelectionFactory.SEQUENCE, Arrays.asList(2, 0));
    List<Integer> sequence = new ArrayList<>();
    for (int i = 0; i < 5; i++) {
      sequence.add(fixed.nextAction(s, q));
    }
    // The sequence 2, 0 starts over once used up.
    assertEquals(Arrays.asList(2, 0, 2, 0, 2), sequence);
  }

  @Test
  public void switchesConfigurationAndEndsAtStopTime() throws Exception {
    // The model is written to a file because the experiment loads it from a URI.
    File model = tmp.newFile("switch.mlrj");
    Files.write(model.toPath(), MODEL.getBytes());
    QLearning q = new QLearning(0.0, null);
    BaseExperiment exp = new BaseExperiment();
    exp.setModelLocation(model.toURI());
    exp.setDefaultSimStopTime(5);
    // The static strategy alternates configurations 0 and 1, and the one batch policy gives each
    // batch 10 steps, as the check at the end assumes.
    exp.setProcessorFactoryParameters(
        new ParameterBlock(MLRulesAdaptiveSimulationProcessorFactory.class.getName())
            .addSubBl("valueFunction", q)
            .addSubBl("strategy", new ParameterBlock(StaticSelectionFactory.class.getName())
                .addSubBl(StaticSelectionFactory.SEQUENCE, Arrays.asList(0, 1)))
            .addSubBl("batchPolicies", Arrays.asList(new ParameterBlock().addSubBl("steps", 10))));
    List<SimulationRun> runs = new ArrayList<>();
    // The listener keeps each finished run so the test can inspect it after execute returns.
    exp.getExecutionController().addExecutionListener(new IExecutionListener() {
      @Override
      public void computationTaskInitialized(ComputationTaskRuntimeInformation info) {
      }

      @Override
      public void computationTaskExecuted(ComputationTaskRuntimeInformation info) {
        runs.add((SimulationRun) info.getComputationTask());
      }
    });
    exp.execute();

    SimulationRun run = runs.get(0);
    // Every molecule switches at rate 1, so the total rate stays 50 and a step takes about 0.02 on
    // average; the last step lands at or shortly past 5, far below 5.5.
    assertTrue(run.getTime() >= 5 && run.getTime() < 5.5);
    AdaptiveSimulationProcessor<?> p =
        (AdaptiveSimulationProcessor<?>) run.getProcessorInfo().getLocal();
    // all processors counted their steps in the one shared state
    assertEquals(run.getSteps(), ((IMLRulesRevisedProcessorState) p.getState()).getSteps());
    // Sums the visit counts per option over all states; the first value of each pair holds the
    // counts per action.
    int[] batches = new int[q.getOptions().size()];
    for (Pair<List<Integer>, List<Double>> entry : q.getData().values()) {
      for (int i = 0; i < batches.length; i++) {
        batches[i] += entry.getFirstValue().get(i);
      }
    }
    // Both configurations ran more than one batch, and with 10 steps per batch a run of, say, 1000
    // steps needs at least 100 batches.
    assertTrue(batches[0] > 1 && batches[1] > 1 && batches[0] + batches[1] >= run.getSteps() / 10);
  }
}
