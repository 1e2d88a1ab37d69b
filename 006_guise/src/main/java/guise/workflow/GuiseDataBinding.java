package guise.workflow;

/**
 * This class contains the keys for the workflow blackboard.
 *
 */
public final class GuiseDataBinding {

  /** URI to the current problem. */
  public static final String PROBLEM_URI = "problemUri";

  /**
   * Hide default constructor.
   */
  private GuiseDataBinding() {
  }

}
