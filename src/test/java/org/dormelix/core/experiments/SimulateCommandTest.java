/*
 * Tests the simulate command end to end with small test plug-ins: a processor that adds 1 to the
 * model time per step and calls changed(), and an instrumenter that registers a CountingObserver
 * on each model it is given. The first tests drive Launcher.main and SimulateCommand.run, capture
 * what they print, and check the printed line and the exit codes. The last test runs a
 * BaseExperiment with four parallel replications. It checks, through the observers a runtime
 * listener collects, that each run had its own model and thread. CountingObserver.all is static
 * and filled by every instrumenter, so a test that counts it must clear it first.
 */
package org.dormelix.core.experiments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.dormelix.Launcher;
import org.dormelix.core.distributed.partition.Partition;
import org.dormelix.core.experiments.instrumentation.model.IModelInstrumenter;
import org.dormelix.core.experiments.instrumentation.model.plugintype.ModelInstrumenterFactory;
import org.dormelix.core.experiments.taskrunner.parallel.ParallelComputationTaskRunnerFactory;
import org.dormelix.core.experiments.tasks.IComputationTask;
import org.dormelix.core.experiments.util.TaskRuntimeInformationListener;
import org.dormelix.core.model.IModel;
import org.dormelix.core.model.Model;
import org.dormelix.core.observe.IObservable;
import org.dormelix.core.observe.IObserver;
import org.dormelix.core.observe.Observer;
import org.dormelix.core.parameters.ParameterBlock;
import org.dormelix.core.parameters.ParameterizedFactory;
import org.dormelix.core.processor.IProcessor;
import org.dormelix.core.processor.RunnableProcessor;
import org.dormelix.core.processor.plugintype.ProcessorFactory;
import org.junit.Test;

public class SimulateCommandTest {

  /**
   * The "java:" scheme is the one CountingInstrumenterFactory accepts in supportsParameters, so
   * this location lets the instrumenter be chosen.
   */
  private static final String MODEL = "java:" + CountingModel.class.getName();

  /**
   * The processor and instrumenter factories reach the command as class names in its argument
   * array.
   */
  private static final String PROCESSOR = CountingProcessorFactory.class.getName();

  private static final String INSTRUMENTER = CountingInstrumenterFactory.class.getName();

  @Test
  public void launcherRunsModelToStopTimeAndInstrumentersObserve() throws Exception {
    // all is static and still holds observers from earlier tests, so it is emptied before the
    // count below.
    CountingObserver.all.clear();
    // Arguments after the command name: model location, processor factory class, stop time,
    // instrumenter factory class.
    String out = captureOut(() -> Launcher.main(
        new String[] {"simulate", MODEL, PROCESSOR, "5", INSTRUMENTER}));
    // Time starts at 0.0 and rises by 1 per step, so with stop time 5 the run ends after 5 steps
    // at time 5.0.
    assertEquals("run 1: counting stopped at time 5.0 after 5 steps\n", out);
    assertEquals(1, CountingObserver.all.size());
    // One update per step, because each nextStep calls changed() on the model once.
    assertEquals(5, CountingObserver.all.get(0).updates);
  }

  @Test
  public void stopsAtFirstOfTimeOrSteps() throws Exception {
    // time is checked before each step: 0, 1, 2 are below 2.5, so the run ends at 3
    assertEquals("run 1: counting stopped at time 3.0 after 3 steps\n",
        captureOut(() -> SimulateCommand.run(new String[] {MODEL, PROCESSOR, "2.5"})));
    // With steps=4 the step limit is reached at time 4.0, long before the stop time of 100.
    assertEquals("run 1: counting stopped at time 4.0 after 4 steps\n",
        captureOut(() -> SimulateCommand.run(new String[] {MODEL, PROCESSOR, "100", "steps=4"})));
  }

  @Test
  public void modelNoReaderAcceptsIsReportedNotThrown() {
    // Failures are expected as return codes, not exceptions: 1 for a location no reader accepts,
    // an unknown model class or an unknown processor factory.
    assertEquals(1, SimulateCommand.run(new String[] {"nothing:here", PROCESSOR, "1"}));
    assertEquals(1, SimulateCommand.run(new String[] {"java:no.such.Model", PROCESSOR, "1"}));
    assertEquals(1, SimulateCommand.run(new String[] {MODEL, "no.such.Factory", "1"}));
    // A missing stop time gives exit code 2.
    assertEquals(2, SimulateCommand.run(new String[] {MODEL, PROCESSOR}));
  }

  @Test
  public void parallelReplicationsEachGetTheirOwnRun() throws Exception {
    BaseExperiment exp = new BaseExperiment();
    exp.setModelLocation(new URI(MODEL));
    exp.setProcessorFactoryParameters(new ParameterBlock(PROCESSOR));
    // Stop time 50 with 1 time unit per step gives each replication 50 steps.
    exp.setDefaultSimStopTime(50);
    exp.setRepeatRuns(4);
    exp.setModelInstrumenterFactory(
        new ParameterizedFactory<>(new CountingInstrumenterFactory(), new ParameterBlock()));
    exp.setTaskRunnerFactory(new ParameterizedFactory<>(new ParallelComputationTaskRunnerFactory(),
        new ParameterBlock().addSubBl("Number of used cores", 4)));
    // The listener gathers the observers that the instrumenters of all runs report through
    // getInstantiatedObservers.
    TaskRuntimeInformationListener listener = new TaskRuntimeInformationListener();
    exp.getExecutionController().addExecutionListener(listener);
    exp.execute();

    List<IObserver<? extends IObservable>> observers = listener.getAllModelObservers();
    // One observer per replication, since instrumentModel creates a fresh one for each model.
    assertEquals(4, observers.size());
    Set<Object> models = new HashSet<>();
    Set<String> threads = new HashSet<>();
    for (IObserver<?> o : observers) {
      CountingObserver c = (CountingObserver) o;
      assertEquals(50, c.updates);
      models.add(c.model);
      threads.add(c.thread);
    }
    // Distinct model objects show that the replications did not share one model.
    assertEquals(4, models.size());
    // Distinct thread names show that the four runs ran on four threads.
    assertEquals(4, threads.size());
  }

  /**
   * Like Runnable, but it may throw checked exceptions, so Launcher.main and SimulateCommand.run
   * can be passed as lambdas.
   */
  private interface Action {
    void run() throws Exception;
  }

  /**
   * Swaps System.out for an in-memory stream while the action runs and returns what was printed.
   */
  private static String captureOut(Action action) throws Exception {
    PrintStream old = System.out;
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    // The stream flushes on each println, so the buffer holds every line when it is read.
    System.setOut(new PrintStream(buf, true));
    try {
      action.run();
    } finally {
      // Restored in finally so that a throwing action leaves System.out as it was for the next
      // tests.
      System.setOut(old);
    }
    // Carriage returns are stripped so the expected "\n" strings match on systems whose line
    // separator is "\r\n".
    return buf.toString().replace("\r", "");
  }

  /** A model whose processor advances the time by 1 per step. */
  public static class CountingModel extends Model {
    private static final long serialVersionUID = 1L;

    public CountingModel() {
      // This name is the "counting" in the printed result line.
      setName("counting");
    }
  }

  /**
   * Supplies a processor that counts time in steps of 1 and tells the model's observers after each
   * step.
   */
  public static class CountingProcessorFactory extends ProcessorFactory {
    private static final long serialVersionUID = 1L;

    @Override
    public IProcessor create(IModel model, IComputationTask task, Partition partition,
        ParameterBlock params) {
      return new RunnableProcessor<Double>(model) {
        private static final long serialVersionUID = 1L;

        // Per processor, starting at 0.0, so each replication counts from zero.
        private double time;

        @Override
        public Double getTime() {
          return time;
        }

        @Override
        protected void nextStep() {
          // The time is raised before the notification, so observers see the new step's time.
          time++;
          getModel().changed();
        }
      };
    }

    @Override
    public double getEfficencyIndex() {
      return 1;
    }

    @Override
    public List<Class<?>> getSupportedInterfaces() {
      List<Class<?>> l = new ArrayList<>();
      l.add(CountingModel.class);
      return l;
    }

    @Override
    public boolean supportsSubPartitions() {
      return false;
    }
  }

  public static class CountingObserver extends Observer<IModel> {
    private static final long serialVersionUID = 1L;

    /**
     * Shared by every instrumenter instance and every thread, so adds to it are synchronized.
     */
    static final List<CountingObserver> all = new ArrayList<>();

    int updates;

    /**
     * Last model that sent an update; the parallel test compares these across runs.
     */
    IModel model;

    /**
     * Name of the thread that delivered the last update.
     */
    String thread;

    @Override
    public void update(IModel m) {
      updates++;
      model = m;
      thread = Thread.currentThread().getName();
    }
  }

  public static class CountingInstrumenterFactory extends ModelInstrumenterFactory {
    private static final long serialVersionUID = 1L;

    @Override
    public IModelInstrumenter create(ParameterBlock parameters) {
      return new IModelInstrumenter() {
        private static final long serialVersionUID = 1L;

        // Only the observers this instrumenter created, handed out by getInstantiatedObservers.
        private final List<CountingObserver> observers = new ArrayList<>();

        @Override
        public void instrumentModel(IModel model, IComputationTaskConfiguration configuration) {
          CountingObserver o = new CountingObserver();
          // Parallel replications can instrument their models at the same time, and ArrayList is
          // not thread-safe.
          synchronized (CountingObserver.all) {
            CountingObserver.all.add(o);
          }
          observers.add(o);
          model.registerObserver(o);
        }

        @Override
        public List<? extends IObserver<? extends IObservable>> getInstantiatedObservers() {
          return observers;
        }
      };
    }

    @Override
    public int supportsParameters(ParameterBlock parameters) {
      // Rates only parameters whose location uses the "java" scheme.
      return supportsSchemes(parameters, new String[] {"java"});
    }
  }
}
