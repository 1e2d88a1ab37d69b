package guise.algorithmselection.problemsolver.synthetic;

/**
 * Exception which should be thrown when no suitable algorithm for solving the current problem is found.
 *
 */
public class NoSuitableAlgorithmException extends RuntimeException {

    /**
     * Fixed so that serialized exceptions stay compatible as long as the class shape does not
     * change.
     */
    private static final long serialVersionUID = -5087615021081687858L;

    /**
     * Default constructor.
     *
     * @param message Message attached to the thrown exception
     */
    public NoSuitableAlgorithmException(String message) {
        // Thrown by the synthetic solver when the algorithm list is empty, and by the default
        // composer when no prediction is positive.
        super(message);
    }

    /**
     * Default constructor.
     *
     * @param message Message attached to the thrown exception
     * @param cause {@link Throwable} describing the cause of the error
     */
    public NoSuitableAlgorithmException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Default constructor.
     *
     * @param cause {@link Throwable} describing the cause of the error
     */
    public NoSuitableAlgorithmException(Throwable cause) {
        super(cause);
    }

}
