/*
 * Builds a ConfidenceIntervalAnalyzer from a parameter block, reading the relative error and the
 * maximum replication count as Numbers with defaults 0.1 and 100. It rates itself usable only for
 * list problems, or when no problem class is given.
 */
package guise.problemsolver.analysis.multirun;

import guise.problemsolver.analysis.multirun.plugintype.MultiRunAnalyzerFactory;

import java.util.List;

import org.dormelix.core.parameters.ParameterBlock;
import org.dormelix.core.parameters.ParameterBlocks;
import org.dormelix.core.problemsolver.IProblemSolver;

/**
 * Creates {@link ConfidenceIntervalAnalyzer}s for lists of numbers; parameters
 * {@link #RELATIVE_ERROR} (default 0.1) and {@link #MAX_REPLICATIONS} (default 100).
 */
public class ConfidenceIntervalAnalyzerFactory extends MultiRunAnalyzerFactory {

  private static final long serialVersionUID = 7725718389796120218L;

  public static final String RELATIVE_ERROR = "relativeError";

  public static final String MAX_REPLICATIONS = "maxReplications";

  @Override
  public IProblemSolver create(ParameterBlock params) {
    // The values are read as Number, so an Integer 1 for the error or a Double 50.0 for the
    // maximum both work; intValue truncates, so 50.9 becomes 50 replications.
    return new ConfidenceIntervalAnalyzer(
        (ParameterBlocks.<Number> getSubBlockValueOrDefault(params, RELATIVE_ERROR, 0.1))
            .doubleValue(),
        (ParameterBlocks.<Number> getSubBlockValueOrDefault(params, MAX_REPLICATIONS, 100))
            .intValue());
  }

  @Override
  public int supportsParameters(ParameterBlock params) {
    Class<?> problem = ParameterBlocks.getSubBlockValue(params, PROBLEM_CLASS);
    // A missing problem class counts as supported (rate 1), any List type also gets 1, and every
    // other class gets 0.
    return problem == null || List.class.isAssignableFrom(problem) ? 1 : 0;
  }
}
