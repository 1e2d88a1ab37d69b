/*
 * Holds a problem generator and its parameter map as built by ImplementedProblemGeneratorReader.
 * ProblemSolverProcessor reads both back through IProblemGeneratorModel.
 */
package guise.algorithmselection.problemgenerator;

import java.util.Map;

import org.dormelix.core.model.Model;

public class ProblemGeneratorModel extends Model implements
    IProblemGeneratorModel {

  /**
   * Serial version uid.
   */
  private static final long serialVersionUID = -7719426057962786458L;

  private final IProblemGenerator generator;

  /**
   * Stored as passed, not copied; the processor later forwards this same map to its observers in
   * the change hint.
   */
  private Map<String, ?> problemGeneratorParams;

  public ProblemGeneratorModel(IProblemGenerator generator,
      Map<String, ?> problemGeneratorParams) {
    this.generator = generator;
    this.problemGeneratorParams = problemGeneratorParams;
  }

  @Override
  public IProblemGenerator getGenerator() {
    return generator;
  }

  @Override
  public Map<String, ?> getGeneratorParameters() {
    return problemGeneratorParams;
  }

}
