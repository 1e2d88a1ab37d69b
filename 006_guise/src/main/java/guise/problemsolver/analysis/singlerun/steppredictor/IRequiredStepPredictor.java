package guise.problemsolver.analysis.singlerun.steppredictor;

import org.dormelix.core.problemsolver.IProblemSolver;

/**
 * interface for required step predictors, i.e., problem solvers that have the
 * purpose of predicting how often a model's {@link ISimulationStep} actions
 * have to be executed to achieve a given simulation goal.
 **/
public interface IRequiredStepPredictor<S extends IRequiredStepPredictorState,
    I> extends IProblemSolver<S, I> {
}
