package guise.algorithmselection.problemsolver;

import guise.algorithmselection.problemgenerator.IProblemGenerator;
import guise.algorithmselection.problemgenerator.IProblemGeneratorModel;
import guise.algorithmselection.problemgenerator.ProblemGeneratorModel;

import java.util.Map;

import org.dormelix.SimSystem;
import org.dormelix.core.math.random.generators.IRandom;
import org.dormelix.core.model.IModel;
import org.dormelix.core.parameters.ParameterBlock;
import org.dormelix.core.problemsolver.IProblemSolver;
import org.dormelix.core.problemsolver.IProblemSolverState;
import org.dormelix.core.problemsolver.plugintype.AbstractProblemSolverFactory;
import org.dormelix.core.problemsolver.plugintype.ProblemSolverFactory;
import org.dormelix.core.processor.RunnableProcessor;
import org.dormelix.core.util.misc.Triple;

/**
 * Processor that generates a problem instance with the model's problem
 * generator, solves it with a problem solver and notifies its observers with
 * the generator parameters, the problem and the final solver state.
 * 
 */
public class ProblemSolverProcessor<I> extends
    RunnableProcessor {

  private static final long serialVersionUID = -3747797782751485009L;

  /**
   * Used problemSolver .
   */
  private IProblemSolver<?, I> solver;

  /**
   * The problem generator.
   */
  private IProblemGenerator problemGenerator;

  /**
   * The problem solver parameters.
   */
  private ParameterBlock problemSolverParams;

  /**
   * The problem generator parameters.
   */
  private Map<String, ?> problemGeneratorParams;

  /**
   * Current time of the processor.
   */
  private double time = 0.0;

  /**
   * The rng to use.
   */
  private IRandom rand;

  /**
   * The abstract problem solver factory class.
   */
  private Class<? extends AbstractProblemSolverFactory> abstractProbSolverFactoryClass;

  /**
   * Constructor. Setting default values.
   * 
   * @param model
   *          The model.
   * @param problemSolverParams
   *          The problem solver parameters.
   * @param abstractProbSolverFactoryClass
   *          The abstract problem solver factory class.
   * @param rand
   *          The rng to use.
   */
  public ProblemSolverProcessor(IModel model,
      ParameterBlock problemSolverParams,
      Class<? extends AbstractProblemSolverFactory> abstractProbSolverFactoryClass,
      IRandom rand) {
    // Both casts require the model to be a ProblemGeneratorModel; any other model fails with a
    // ClassCastException here or in the one-argument constructor.
    this(model);
    this.problemGeneratorParams = ((IProblemGeneratorModel) model)
        .getGeneratorParameters();
    this.problemSolverParams = problemSolverParams;
    this.rand = rand;
    this.abstractProbSolverFactoryClass = abstractProbSolverFactoryClass;
  }

  /**
   * Constructor. Setting default values.
   * 
   * @param model
   *          The model.
   */
  public ProblemSolverProcessor(IModel model) {
    super(model);
    problemGenerator = ((ProblemGeneratorModel) model).getGenerator();
  }

  @Override
  public Double getTime() {
    return time;
  }

  /**
   * One step runs the whole computation: generate, solve, then set time to positive infinity so
   * the run counts as finished.
   */
  protected void nextStep() {
    // Get the problem.
    I problem = (I) problemGenerator.generate(rand);
    // Initialize the problem solver...
    IProblemSolver<?, I> problemSolver = getProblemSolver(problem);
    IProblemSolverState<?, ?> state = problemSolver.init();
    // Solve the problem.
    state = problemSolver.solve(state, problem);
    // Time jumps straight to positive infinity instead of advancing, since there is only one step.
    time = Double.POSITIVE_INFINITY;
    // Observers receive (generator parameters, problem, final state); ProblemSolverObserver casts
    // the hint back to exactly this Triple layout, so the order must stay A, B, C.
    Triple<Map<String, ?>, Object, IProblemSolverState<?, ?>> hint = new Triple<>(
        problemGeneratorParams, problem, state);
    changed(hint);
  }

  /**
   * Gets the problem solver. This method creates a new problem solver the first
   * time it is called for a problem instance. Afterwards, the same instance is
   * returned.
   * 
   * @param problem
   *          The problem instance. (Necessary for the problem description
   *          creator).
   * @return The problem solver corresponding to the problem instance.
   */
  public IProblemSolver<?, I> getProblemSolver(I problem) {
    // The solver is built once and cached; later calls ignore the given problem, so its class is
    // taken only from the first problem.
    if (solver == null) {
      // The copy keeps the added "problemClass" sub-block out of the shared solver parameters.
      ParameterBlock params = problemSolverParams.getCopy();
      params.addSubBlock("problemClass", problem.getClass());
      ProblemSolverFactory factory = (ProblemSolverFactory) (Object) SimSystem
          .getRegistry().getFactory(abstractProbSolverFactoryClass, params);
      solver = factory.create(params);
    }
    return solver;
  }

}
