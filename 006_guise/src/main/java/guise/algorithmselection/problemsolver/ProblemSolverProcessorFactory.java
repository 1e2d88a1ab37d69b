/*
 * Builds the processor that generates one problem instance from a problem-generator model and
 * solves it. It takes a fresh random generator from the system, copies the solver parameters and
 * reads which abstract solver factory class to use. It also records the processor on the
 * computation task so instrumenters can reach it. Only models implementing IProblemGeneratorModel
 * are supported, and sub-partitions are not.
 */
package guise.algorithmselection.problemsolver;

import guise.algorithmselection.problemgenerator.IProblemGeneratorModel;

import java.util.ArrayList;
import java.util.List;

import org.dormelix.SimSystem;
import org.dormelix.core.distributed.partition.Partition;
import org.dormelix.core.experiments.tasks.IComputationTask;
import org.dormelix.core.math.random.generators.IRandom;
import org.dormelix.core.model.IModel;
import org.dormelix.core.parameters.ParameterBlock;
import org.dormelix.core.problemsolver.plugintype.AbstractProblemSolverFactory;
import org.dormelix.core.processor.IProcessor;
import org.dormelix.core.processor.ProcessorInformation;
import org.dormelix.core.processor.plugintype.ProcessorFactory;

public class ProblemSolverProcessorFactory<I> extends
    ProcessorFactory {
  /**
   * Serial version uid.
   */
  private static final long serialVersionUID = 2019217237065213716L;

  /**
   * Parameter key for the problem solver parameters.
   */
  public static final String PROBLEM_SOLVER_PARAMS = "problemSolverParams";

  /**
   * Parameter key for the class of the abstract problem solver factory.
   */
  public static final String ABSTRACT_PROBLEM_SOLVER_FACTORY_CLASS = "abstractProblemSolverFactoryClass";

  public IProcessor create(IModel model,
      IComputationTask computationTask, Partition partition,
      ParameterBlock params) {
    // Each processor gets its own random generator, which the processor passes to the problem
    // generator when it creates the instance.
    IRandom rand = SimSystem.getRNGGenerator().getNextRNG();
    // Copied so that changes made through the processor do not reach the caller's parameter block.
    ParameterBlock problemSolverParams = params.getSubBlock(
        PROBLEM_SOLVER_PARAMS).getCopy();
    @SuppressWarnings("unchecked")
    Class<? extends AbstractProblemSolverFactory> abstractProbSolverFactoryClass = (Class<? extends AbstractProblemSolverFactory>) params
        .getSubBlockValue(ABSTRACT_PROBLEM_SOLVER_FACTORY_CLASS, AbstractProblemSolverFactory.class);
    ProblemSolverProcessor<I> processor = new ProblemSolverProcessor<I>(model, problemSolverParams,
        abstractProbSolverFactoryClass, rand);
    // instrumenters reach the processor through the task
    computationTask.setProcessorInfo(new ProcessorInformation(processor));
    return processor;
  }

  public double getEfficencyIndex() {
    return 1;
  }

  /**
   * The model must implement this interface because the processor casts the model to it to read
   * the generator parameters.
   */
  public List<Class<?>> getSupportedInterfaces() {
    List<Class<?>> result = new ArrayList<>();
    result.add(IProblemGeneratorModel.class);
    return result;
  }

  public boolean supportsSubPartitions() {
    return false;
  }

}
