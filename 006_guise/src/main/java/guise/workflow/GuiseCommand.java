/*
 * Command-line entry that turns a problem URI, lists of variable values and options into a nested
 * parameter tree. It runs the multi-configuration workflow once on an in-memory data store and
 * prints one tab-separated line per problem configuration. run(String[]) parses the arguments and
 * hands them to run(URI, ...), which puts the problem URI and the tree built by parameters into
 * the store. That method then starts the engine with a provider that releases a single token and
 * gathers the configurator states left on the final tokens. The parse and option methods supply
 * the typed values and defaults for each tunable in the tree.
 */
package guise.workflow;

import guise.algorithmselection.problemgenerator.ImplementedProblemGeneratorReaderFactory;
import guise.algorithmselection.problemsolver.ProblemSolverProcessorFactory;
import guise.problemsolver.analysis.multirun.ConfidenceIntervalAnalyzerFactory;
import guise.problemsolver.analysis.singlerun.MeanAnalyzerFactory;
import guise.problemsolver.analysis.singlerun.steppredictor.ConstantStepPredictorFactory;
import guise.problemsolver.configuration.problem.SweepProblemConfiguratorFactory;
import guise.problemsolver.configuration.problem.resultaggregator.DefaultProblemResultAggregatorFactory;
import guise.problemsolver.configuration.processor.FixedProcessorConfiguratorFactory;
import guise.problemsolver.configuration.processor.resultaggregator.DefaultProcessorResultAggregatorFactory;
import guise.workflow.multiconfiguration.MultiConfigurationDataBinding;
import guise.workflow.multiconfiguration.MultiConfigurationWorkflowModel;
import guise.workflow.multiconfiguration.preprocessing.configuration.ConfigurationCreationDataBinding;
import guise.workflow.multiconfiguration.preprocessing.configuration.ConfigurationCreationWorkflowModel;
import guise.workflow.multirun.MultiRunWorkflowModel;
import guise.workflow.multirun.postprocessing.analysis.MultiRunAnalysisWorkflowModel;
import guise.workflow.singlerun.SingleRunWorkflowModel;
import guise.workflow.singlerun.activities.DataCollectionInstrumenterFactory;
import guise.workflow.singlerun.postprocessing.analysis.SingleRunAnalysisWorkflowModel;

import java.io.PrintStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.dormelix.core.parameters.ParameterBlock;
import org.dormelix.core.problemsolver.IProblemSolverState;
import org.dormelix.core.problemsolver.plugintype.AbstractProblemSolverFactory;
import org.dormelix.core.util.misc.Pair;
import org.dormelix.worms.core.model.IPlace;
import org.dormelix.worms.core.system.datastore.IDataStore;
import org.dormelix.worms.core.system.datastore.IReadOnlyDataStore;
import org.dormelix.worms.core.system.datastore.IToken;
import org.dormelix.worms.core.system.datastore.MemoryDataStore;
import org.dormelix.worms.core.system.workflowengine.AbstractDataProvider;
import org.dormelix.worms.core.system.workflowengine.WorkflowEngine;

/**
 * The launcher's {@code guise} command: runs the multi-configuration workflow for a problem and
 * the values of its variables, and prints the aggregated result of each configuration.
 *
 * <pre>
 * guise URI [name=value[,value...]...] [--processor F] [--solver F] [--observations N]
 *       [--skip N] [--replications N] [--max-replications N] [--error E]
 * </pre>
 */
public final class GuiseCommand {

  /**
   * Holds only static entry points, so it is never instantiated.
   */
  private GuiseCommand() {
  }

  /**
   * Returns the process exit status: 2 for a usage or argument error, 0 after the results are
   * printed.
   */
  public static int run(String[] args) {
    if (args.length == 0) {
      System.err.println("usage: guise URI [name=value[,value...]...] [--processor F] [--solver F]"
          + " [--observations N] [--skip N] [--replications N] [--max-replications N]"
          + " [--error E]");
      return 2;
    }
    URI problem = URI.create(args[0]);
    Map<String, Object> variables = new LinkedHashMap<>();
    Map<String, String> options = new LinkedHashMap<>();
    for (int i = 1; i < args.length; i++) {
      // An option consumes the next argument as its value, so --skip 5 stores skip=5; a trailing
      // --name with no value falls through to the other branches and, lacking '=', is rejected.
      if (args[i].startsWith("--") && i + 1 < args.length) {
        options.put(args[i].substring(2), args[++i]);
      } else if (args[i].contains("=")) {
        // Splits on the first '=' only, so a value may itself contain '='; for example, n=1,2.5,x
        // maps n to [1, 2.5, "x"] with Integer, Double and String elements.
        String[] nv = args[i].split("=", 2);
        List<Object> values = new ArrayList<>();
        for (String v : nv[1].split(",")) {
          values.add(parse(v));
        }
        // Every variable maps to a list, even with one value; repeating a name replaces its
        // earlier values, and insertion order is kept for the sweep.
        variables.put(nv[0], values);
      } else {
        System.err.println("guise: cannot read argument " + args[i]);
        return 2;
      }
    }
    Map<?, ?> results = run(problem, variables, options);
    print(results, System.out);
    return 0;
  }

  /**
   * Runs the workflow to its end.
   *
   * @return the aggregated result of each problem configuration, as the problem configurator
   *         collected them
   */
  public static Map<?, ?> run(URI problem, Map<String, Object> variables,
      Map<String, String> options) {
    MultiConfigurationWorkflowModel model = new MultiConfigurationWorkflowModel();
    IDataStore store = new MemoryDataStore();
    // The same token is stored under both inputs and is later fired at the start place by the
    // provider.
    final IToken token = store.createToken(null, null, -1);
    store.putValue(null, token, GuiseDataBinding.PROBLEM_URI, problem);
    store.putValue(null, token, MultiConfigurationDataBinding.MULTI_CONFIGURATION_PARAMETERS,
        parameters(problem, variables, options));
    // Both start and the provider take the id that scheduling returns, so scheduling has to come
    // first.
    long id = WorkflowEngine.scheduleWorkflow(model);
    final IPlace start = model.getStart();
    Pair<Map<IPlace, Collection<IToken>>, IReadOnlyDataStore> result =
        WorkflowEngine.start(id, new AbstractDataProvider(id) {

          @Override
          protected void opened() {
            // When opened, the provider announces the single token at the model's start place and
            // then finishes, so only that one token is fed in.
            fireTokenAvailable(null, start, token);
            finish();
          }

          @Override
          protected void closed() {
          }

          @Override
          protected void finished() {
          }

          @Override
          protected void rolledback() {
          }
        }, store);
    Map<Object, Object> results = new LinkedHashMap<>();
    // The pair's first value maps places to the tokens left on them at the end, and its second
    // value is the store their values are read from. Result maps from several tokens merge into
    // one, and a later equal key overwrites an earlier one.
    for (Collection<IToken> tokens : result.getFirstValue().values()) {
      for (IToken t : tokens) {
        Object state = result.getSecondValue().getValue(null, null, t,
            ConfigurationCreationDataBinding.PROBLEM_CONFIGURATOR_STATE);
        // Tokens with no state, or with a result that is not a Map, add nothing; if none
        // qualifies, an empty map is returned.
        if (state instanceof IProblemSolverState
            && ((IProblemSolverState<?, ?>) state).getCurrentResult() instanceof Map) {
          results.putAll((Map<?, ?>) ((IProblemSolverState<?, ?>) state).getCurrentResult());
        }
      }
    }
    return results;
  }

  /** @return the workflow's parameter tree for the problem, variables and options */
  static ParameterBlock parameters(URI problem, Map<String, Object> variables,
      Map<String, String> options) {
    ParameterBlock processor = new ParameterBlock();
    // Problems with the generator scheme get a problem-solver processor whose solver factory
    // defaults to MeanAnalyzerFactory and can be changed with --solver; other URIs start from an
    // empty block.
    if (ImplementedProblemGeneratorReaderFactory.PROBLEM_SCHEME.equals(problem.getScheme())) {
      processor = new ParameterBlock(ProblemSolverProcessorFactory.class.getName())
          .addSubBl(ProblemSolverProcessorFactory.PROBLEM_SOLVER_PARAMS,
              new ParameterBlock(option(options, "solver", MeanAnalyzerFactory.class.getName())))
          .addSubBl(ProblemSolverProcessorFactory.ABSTRACT_PROBLEM_SOLVER_FACTORY_CLASS,
              AbstractProblemSolverFactory.class);
    }
    // --processor sets the value of the block built above to the given name, whichever branch
    // built it.
    if (options.containsKey("processor")) {
      processor.setValue(options.get("processor"));
    }
    // Single runs collect data with DataCollectionInstrumenterFactory. The data is analysed by a
    // MeanAnalyzer asking for --observations numbers (default 1) and by a constant step predictor
    // given --skip (default 0).
    ParameterBlock singleRun = SingleRunWorkflowModel.generateWorkflowParameters(
        new ParameterBlock(DataCollectionInstrumenterFactory.class.getName()),
        SingleRunAnalysisWorkflowModel.generateWorkflowParameters(
            new ParameterBlock(MeanAnalyzerFactory.class.getName()).addSubBl(
                MeanAnalyzerFactory.OBSERVATIONS, parse(option(options, "observations", "1"))),
            new ParameterBlock(ConstantStepPredictorFactory.class.getName()).addSubBl(
                ConstantStepPredictorFactory.PREDICTED_COUNT,
                parse(option(options, "skip", "0")))));
    // Replications are steered by the confidence-interval analyzer with --error (default 0.1) and
    // --max-replications (default 100); --replications (default 10) forms a block of its own.
    ParameterBlock multiRun = MultiRunWorkflowModel.generateWorkflowParameters(singleRun,
        MultiRunAnalysisWorkflowModel.generateWorkflowParameters(
            new ParameterBlock(ConfidenceIntervalAnalyzerFactory.class.getName())
                .addSubBl(ConfidenceIntervalAnalyzerFactory.RELATIVE_ERROR,
                    parse(option(options, "error", "0.1")))
                .addSubBl(ConfidenceIntervalAnalyzerFactory.MAX_REPLICATIONS,
                    parse(option(options, "max-replications", "100"))),
            new ParameterBlock(parse(option(options, "replications", "10")))));
    // Configurations come from the sweep over the variables map, and each one runs with the
    // processor block built above; both levels use the default result aggregators.
    ParameterBlock configuration = ConfigurationCreationWorkflowModel.generateWorkflowParameters(
        new ParameterBlock(SweepProblemConfiguratorFactory.class.getName())
            .addSubBl(SweepProblemConfiguratorFactory.VARIABLES, variables),
        new ParameterBlock(DefaultProblemResultAggregatorFactory.class.getName()),
        new ParameterBlock(FixedProcessorConfiguratorFactory.class.getName())
            .addSubBl(FixedProcessorConfiguratorFactory.PROCESSOR_PARAMETERS, processor),
        new ParameterBlock(DefaultProcessorResultAggregatorFactory.class.getName()));
    return MultiConfigurationWorkflowModel.generateWorkflowParameters(configuration, multiRun);
  }

  private static String option(Map<String, String> options, String name, String defaultValue) {
    // An option present in the map wins; otherwise the default text is returned for parse to
    // convert.
    return options.containsKey(name) ? options.get(name) : defaultValue;
  }

  /** @return the value as Integer, Double or Boolean if it reads as one, else the text */
  static Object parse(String value) {
    // Tries Integer, then Double, then Boolean: "3" gives Integer 3, "3.0" gives Double 3.0 and
    // "true" gives Boolean true, while "TRUE" and "abc" stay text.
    try {
      return Integer.valueOf(value);
    } catch (NumberFormatException e) {
      try {
        return Double.valueOf(value);
      } catch (NumberFormatException e2) {
        return Arrays.asList("true", "false").contains(value) ? Boolean.valueOf(value) : value;
      }
    }
  }

  static void print(Map<?, ?> results, PrintStream out) {
    // Prints a header row, then each key and value separated by a tab, in the map's iteration
    // order.
    out.println("configuration\tresult");
    for (Map.Entry<?, ?> e : results.entrySet()) {
      out.println(e.getKey() + "\t" + e.getValue());
    }
  }
}
