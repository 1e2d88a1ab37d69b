/*
 * Supplies a performance measurer that scores a problem solver's final state by the result it
 * holds. A Number result is read as a double, and any other result, null included, scores 0.
 */
package guise.algorithmselection.problemsolver.instrumentation;

import org.dormelix.core.parameters.ParameterBlock;
import org.dormelix.core.problemsolver.IProblemSolverState;
import org.dormelix.perfdb.recording.performance.IPerformanceMeasurer;
import org.dormelix.perfdb.recording.performance.plugintype.PerformanceMeasurerFactory;

/**
 * Measures a problem solver by the number its final state holds as result (0 if it holds none).
 */
public class ResultPerformanceMeasurerFactory extends PerformanceMeasurerFactory {

  private static final long serialVersionUID = 8040474413512718000L;

  @Override
  public IPerformanceMeasurer<IProblemSolverState<?, ?>> create(ParameterBlock parameters) {
    return new IPerformanceMeasurer<IProblemSolverState<?, ?>>() {

      private static final long serialVersionUID = -6187624569003457787L;

      @Override
      public double measurePerformance(IProblemSolverState<?, ?> state) {
        Object result = state.getCurrentResult();
        // An Integer result 7 scores 7.0; a String result or null scores 0, since instanceof is
        // false for null.
        return result instanceof Number ? ((Number) result).doubleValue() : 0;
      }
    };
  }

  @Override
  public int supportsParameters(ParameterBlock parameters) {
    // Rates every parameter block 1, whatever it holds, so this factory is a candidate for any
    // request.
    return 1;
  }
}
