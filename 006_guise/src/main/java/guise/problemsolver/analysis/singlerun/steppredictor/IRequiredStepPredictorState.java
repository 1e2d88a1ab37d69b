package guise.problemsolver.analysis.singlerun.steppredictor;

import org.dormelix.core.problemsolver.IProblemSolverState;

/**
 * state of a required step predictor.
 **/
public interface IRequiredStepPredictorState
    extends IProblemSolverState<Boolean, Boolean> {
}
