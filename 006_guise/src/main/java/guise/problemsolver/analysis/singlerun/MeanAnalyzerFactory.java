/*
 * Builds a MeanAnalyzer whose required count comes from the observations value, 1 when absent, and
 * offers itself only for list problems or when no problem class is given.
 */
package guise.problemsolver.analysis.singlerun;

import guise.problemsolver.analysis.singlerun.plugintype.SingleRunAnalyzerFactory;

import java.util.List;

import org.dormelix.core.parameters.ParameterBlock;
import org.dormelix.core.parameters.ParameterBlocks;
import org.dormelix.core.problemsolver.IProblemSolver;

/**
 * Creates {@link MeanAnalyzer}s for lists of numbers; parameter {@link #OBSERVATIONS} (default
 * 1) is the count of numbers it asks for.
 */
public class MeanAnalyzerFactory extends SingleRunAnalyzerFactory {

  private static final long serialVersionUID = 2432129385611478203L;

  public static final String OBSERVATIONS = "observations";

  @Override
  public IProblemSolver create(ParameterBlock params) {
    // The value may be any Number; a Double such as 3.7 is truncated to 3 by intValue.
    return new MeanAnalyzer(
        (ParameterBlocks.<Number> getSubBlockValueOrDefault(params, OBSERVATIONS, 1)).intValue());
  }

  @Override
  public int supportsParameters(ParameterBlock params) {
    Class<?> problem = ParameterBlocks.getSubBlockValue(params, PROBLEM_CLASS);
    // Rate 1 for a null problem class or any List type, 0 otherwise.
    return problem == null || List.class.isAssignableFrom(problem) ? 1 : 0;
  }
}
