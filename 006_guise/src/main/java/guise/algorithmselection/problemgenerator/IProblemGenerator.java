package guise.algorithmselection.problemgenerator;

import java.io.Serializable;

/**
 * Implement this interface to generate problem instances that can be given to a
 * problem solver.
 * 
 */
public interface IProblemGenerator extends Serializable {
  /**
   * Generates a problem instance.
   * 
   * @param rand
   *          The pseudo-random-number generator to use.
   * @return The problem instance.
   */
  Serializable generate(Serializable rand);

}
