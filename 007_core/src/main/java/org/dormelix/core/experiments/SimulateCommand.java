/*
 * Turns the command line into a BaseExperiment, runs it and returns an exit code. The first three
 * arguments are fixed. Later ones split into name=value options and instrumenter factory names.
 * The steps, replications and threads options configure the experiment and are then dropped. The
 * other options go into the parameter block of the processor factory and of each instrumenter. A
 * ResultPrinter listener prints a line as each task ends.
 */
package org.dormelix.core.experiments;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;

import org.dormelix.SimSystem;
import org.dormelix.core.experiments.instrumentation.computation.plugintype.AbstractComputationInstrumenterFactory;
import org.dormelix.core.experiments.instrumentation.computation.plugintype.ComputationInstrumenterFactory;
import org.dormelix.core.experiments.instrumentation.model.plugintype.AbstractModelInstrumenterFactory;
import org.dormelix.core.experiments.instrumentation.model.plugintype.ModelInstrumenterFactory;
import org.dormelix.core.experiments.taskrunner.parallel.ParallelComputationTaskRunnerFactory;
import org.dormelix.core.factories.Factory;
import org.dormelix.core.parameters.ParameterBlock;
import org.dormelix.core.parameters.ParameterizedFactory;
import org.dormelix.core.processor.plugintype.ProcessorFactory;
import org.dormelix.core.registry.Registry;
import org.dormelix.core.simulationrun.SimulationRun;

/**
 * The launcher's {@code simulate} command: sets up a {@link BaseExperiment} from the command line,
 * runs it and prints one result line per run.
 */
public final class SimulateCommand {

  public static final String USAGE = "simulate <model URI> <processor factory> <end time>"
      + " [instrumenter factory ...] [steps=N] [replications=N] [threads=N] [name=value ...]";

  private SimulateCommand() {
  }

  /**
   * @return 0 if all runs ended, 1 if the experiment failed, 2 if the arguments are wrong
   */
  public static int run(String[] args) {
    if (args.length < 3) {
      System.err.println("usage: " + USAGE);
      return 2;
    }
    Map<String, String> options = new LinkedHashMap<>();
    List<String> instrumenters = new ArrayList<>();
    for (int i = 3; i < args.length; i++) {
      // An argument with '=' after its first character is an option; any other, including one
      // starting with '=', counts as an instrumenter name. For example "replications=4" sets
      // replications to "4", while "=x" names an instrumenter. When an option repeats, the map
      // keeps its last value.
      int eq = args[i].indexOf('=');
      if (eq > 0) {
        options.put(args[i].substring(0, eq), args[i].substring(eq + 1));
      } else {
        instrumenters.add(args[i]);
      }
    }
    BaseExperiment exp = new BaseExperiment();
    int replications;
    int threads;
    try {
      exp.setModelLocation(new URI(args[0]));
      exp.setDefaultSimStopTime(Double.parseDouble(args[2]));
      // Without steps=N the step limit is Long.MAX_VALUE.
      exp.setDefaultSimStopSteps(Long.parseLong(options.getOrDefault("steps", "" + Long.MAX_VALUE)));
      replications = Integer.parseInt(options.getOrDefault("replications", "1"));
      // The default is the smaller of replications and available processors; for example, 3
      // replications on 8 processors give 3 threads. ParallelComputationTaskRunner raises any
      // count below 1 to 1.
      threads = Integer.parseInt(options.getOrDefault("threads",
          "" + Math.min(replications, Runtime.getRuntime().availableProcessors())));
    } catch (URISyntaxException | NumberFormatException e) {
      System.err.println("simulate: " + e.getMessage() + "\nusage: " + USAGE);
      return 2;
    }
    // These launcher options are removed so that parameters() does not copy them into the
    // factories' blocks.
    options.keySet().removeAll(List.of("steps", "replications", "threads"));

    Registry registry = SimSystem.getRegistry();
    // Anything that is not a ProcessorFactory, null included, fails the instanceof test and ends
    // the command with code 1.
    if (!(registry.getFactory(args[1]) instanceof ProcessorFactory)) {
      System.err.println("simulate: " + args[1] + " is no processor factory");
      return 1;
    }
    exp.setProcessorFactoryParameters(parameters(args[1], options));
    for (String name : instrumenters) {
      Factory<?> f = registry.getFactory(name);
      ParameterBlock params = parameters(name, options);
      // The named factory only decides the kind. The factory actually added is looked up through
      // the matching plug-in type, using the same parameter block.
      if (f instanceof ModelInstrumenterFactory) {
        exp.addModelInstrumenterFactory(new ParameterizedFactory<>(
            registry.getFactory(AbstractModelInstrumenterFactory.class, params), params));
      } else if (f instanceof ComputationInstrumenterFactory) {
        exp.addComputationInstrumenterFactory(new ParameterizedFactory<>(
            registry.getFactory(AbstractComputationInstrumenterFactory.class, params), params));
      } else {
        System.err.println("simulate: " + name + " is no instrumenter factory");
        return 1;
      }
    }
    exp.setRepeatRuns(replications);
    exp.setTaskRunnerFactory(new ParameterizedFactory<>(new ParallelComputationTaskRunnerFactory(),
        new ParameterBlock().addSubBl(ParallelComputationTaskRunnerFactory.NUM_CORES, threads)));
    exp.getExecutionController().addExecutionListener(new ResultPrinter());
    // Only a RuntimeException from execute is caught; it is reported through SimSystem and gives
    // code 1.
    try {
      exp.execute();
    } catch (RuntimeException e) {
      SimSystem.report(Level.SEVERE, "simulate: " + e.getMessage());
      return 1;
    }
    return 0;
  }

  /** @return a block naming the factory, with the name=value options as sub-blocks */
  private static ParameterBlock parameters(String factoryName, Map<String, String> options) {
    // Every factory gets all the remaining options, including those meant for another factory.
    ParameterBlock block = new ParameterBlock(factoryName);
    options.forEach(block::addSubBl);
    return block;
  }

  /** Prints how each run ended. */
  private static final class ResultPrinter implements IExecutionListener {

    /**
     * Shared by the threads that finish tasks; the atomic increment gives each run a distinct
     * number.
     */
    private final AtomicInteger count = new AtomicInteger();

    @Override
    public void computationTaskInitialized(ComputationTaskRuntimeInformation info) {
    }

    @Override
    public void computationTaskExecuted(ComputationTaskRuntimeInformation info) {
      // Relies on every task being a SimulationRun; for any other task this cast throws
      // ClassCastException.
      SimulationRun run = (SimulationRun) info.getComputationTask();
      System.out.println("run " + count.incrementAndGet() + ": " + run.getModel().getName()
          + " stopped at time " + run.getTime() + " after " + run.getSteps() + " steps");
    }
  }
}
